package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RCRTCMediaType;

/**
 * One track: the id of its stream and its media type; the stat reporter keys tracks by both.
 */
public class TrackInfo {
    protected String streamId;
    protected RCRTCMediaType mediaType;

    public TrackInfo(String streamId, RCRTCMediaType mediaType) {
        this.streamId = streamId;
        this.mediaType = mediaType;
    }

    public String getStreamId() {
        return streamId;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }
}
