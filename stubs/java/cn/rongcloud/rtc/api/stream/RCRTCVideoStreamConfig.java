// Stand-in for the RongCloud RTC SDK (not rebuilt): a video stream's settings.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCVideoStreamConfig {
}
