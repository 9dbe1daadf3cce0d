// Stand-in for the RongCloud RTC SDK (not rebuilt): a received video stream.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCVideoInputStream extends RCRTCInputStream {
}
