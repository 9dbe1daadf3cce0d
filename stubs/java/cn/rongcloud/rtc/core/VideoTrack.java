// Stand-in for the RongCloud RTC SDK (not rebuilt): a video track; it has no frames to draw, so a sink gets none.
package cn.rongcloud.rtc.core;

public class VideoTrack extends MediaStreamTrack {
    public VideoTrack(String id) {
        super(id, "video");
    }

    public void addSink(VideoSink sink) {
    }
}
