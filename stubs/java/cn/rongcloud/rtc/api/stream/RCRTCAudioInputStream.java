// Stand-in for the RongCloud RTC SDK (not rebuilt): a received audio stream.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCAudioInputStream extends RCRTCInputStream {
}
