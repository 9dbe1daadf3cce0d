// Stand-in for the RongCloud RTC SDK (not rebuilt): a received stream.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public interface RCRTCInputStream {
    String getStreamId();

    String getTag();

    RCRTCMediaType getMediaType();
}
