// Stand-in for the RongCloud RTC SDK (not rebuilt): the capture and playback core; with no devices nothing is muted and settings have no effect.
package cn.rongcloud.rtc.center.local;

public class RtcCore {
    private static final RtcCore INSTANCE = new RtcCore();

    public static RtcCore getInstance() {
        return INSTANCE;
    }

    public boolean isAudioMuted() {
        return false;
    }

    public boolean isVideoMuted() {
        return false;
    }

    public void setRateRange(int minRate, int maxRate) {
    }

    public void setSpeakerEnabled(boolean enable) {
    }
}
