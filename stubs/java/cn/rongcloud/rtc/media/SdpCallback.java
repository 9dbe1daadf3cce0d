// Stand-in for the RongCloud RTC SDK (not rebuilt): the answer to a negotiation.
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.SessionDescription;

public interface SdpCallback {
    void onSuccess(SessionDescription description);

    void onFailed(RTCErrorCode code);
}
