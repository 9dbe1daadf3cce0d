// Stand-in for the RongCloud RTC SDK (not rebuilt): the audio effect manager's type.
package cn.rongcloud.rtc.api;

public interface IAudioEffectManager {
}
