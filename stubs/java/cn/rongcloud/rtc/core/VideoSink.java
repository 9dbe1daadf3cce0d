// Stand-in for the RongCloud RTC SDK (not rebuilt): where a video track's frames are drawn.
package cn.rongcloud.rtc.core;

public interface VideoSink {
}
