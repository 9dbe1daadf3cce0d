// Stand-in for the RongCloud RTC SDK (not rebuilt): a track's media; the description is the track's kind.
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO("audio"), VIDEO("video");

    private final String description;

    RCRTCMediaType(String description) {
        this.description = description;
    }

    public int getValue() {
        return ordinal();
    }

    public String getDescription() {
        return description;
    }
}
