// Stand-in for the RongCloud RTC SDK (not rebuilt): a video stream published from a file.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCFileVideoOutputStream extends RCRTCVideoOutputStream {
}
