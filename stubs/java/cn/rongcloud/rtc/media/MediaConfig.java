// Stand-in for the RongCloud RTC SDK (not rebuilt): the media limits: at most 3 published streams, no screen share.
package cn.rongcloud.rtc.media;

public class MediaConfig {
    private static final MediaConfig INSTANCE = new MediaConfig();

    public static MediaConfig getInstance() {
        return INSTANCE;
    }

    public int getMaxPublishCount() {
        return 3;
    }

    public boolean isScreenShareEnabled() {
        return false;
    }
}
