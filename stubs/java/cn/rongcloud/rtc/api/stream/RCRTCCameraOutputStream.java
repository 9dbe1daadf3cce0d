// Stand-in for the RongCloud RTC SDK (not rebuilt): the published camera stream.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCCameraOutputStream extends RCRTCVideoOutputStream {
}
