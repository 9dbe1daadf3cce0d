// Stand-in for the RongCloud RTC SDK (not rebuilt): an audio track.
package cn.rongcloud.rtc.core;

public class AudioTrack extends MediaStreamTrack {
    public AudioTrack(String id) {
        super(id, "audio");
    }
}
