// Stand-in for the RongCloud RTC SDK (not rebuilt): the published microphone stream.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCMicOutputStream {
}
