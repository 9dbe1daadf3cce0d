// Stand-in for the RongCloud RTC SDK (not rebuilt): a published video stream.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCVideoOutputStream {
}
