// Stand-in for the RongCloud RTC SDK (not rebuilt): a track, known by its id and kind ("audio" or "video"); it carries no media.
package cn.rongcloud.rtc.core;

public class MediaStreamTrack {
    private final String id;
    private final String kind;

    public MediaStreamTrack(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    public String id() {
        return id;
    }

    public String kind() {
        return kind;
    }
}
