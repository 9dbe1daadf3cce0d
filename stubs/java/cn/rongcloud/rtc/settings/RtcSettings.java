// Stand-in for the RongCloud RTC SDK (not rebuilt): the audio settings: 48 kHz mono.
package cn.rongcloud.rtc.settings;

public class RtcSettings {
    public int getSampleRate() {
        return 48000;
    }

    public boolean isStereo() {
        return false;
    }
}
