// Stand-in for the RongCloud RTC SDK (not rebuilt): a local track's publishing state: tag, stream id and URI from the server, mute state, video settings.
package cn.rongcloud.rtc.center.local;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.center.TrackInfo;
import cn.rongcloud.rtc.core.MediaStreamTrack;

public class MediaParams extends TrackInfo {
    private final String tag;
    private String uri;
    private String userId;
    private RCRTCResourceState state = RCRTCResourceState.NORMAL;
    private MediaStreamTrack track;
    private int fps;
    private String resolution;
    private int minRate;
    private int maxRate;

    public MediaParams(RCRTCMediaType type, String tag) {
        super(null, type);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public RCRTCMediaType getType() {
        return mediaType;
    }

    public void setType(RCRTCMediaType type) {
        mediaType = type;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public RCRTCResourceState getState() {
        return state;
    }

    public RCRTCResourceState getResourceState() {
        return state;
    }

    public void setState(RCRTCResourceState state) {
        this.state = state;
    }

    public void setTrack(MediaStreamTrack track) {
        this.track = track;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRateRange(int minRate, int maxRate) {
        this.minRate = minRate;
        this.maxRate = maxRate;
    }

    /** Forgets what publishing gave: stream id, URI, user, track, mute state. */
    public void reset() {
        streamId = null;
        uri = null;
        userId = null;
        track = null;
        state = RCRTCResourceState.NORMAL;
    }
}
