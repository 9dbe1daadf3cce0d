// Stand-in for the RongCloud RTC SDK (not rebuilt): which media of a stream to receive.
package cn.rongcloud.rtc.base;

public enum RCRTCAVStreamType {
    AUDIO, VIDEO, AUDIO_VIDEO, AUDIO_VIDEO_TINY
}
