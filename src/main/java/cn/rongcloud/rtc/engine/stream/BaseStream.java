package cn.rongcloud.rtc.engine.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.local.MediaParams;

/**
 * A stream's id, media type and tag; a local stream also has the params it publishes with, which
 * release() resets.
 */
public abstract class BaseStream {
    final MediaParams params;
    private final String streamId;
    private final RCRTCMediaType mediaType;
    private String tag;

    BaseStream(String streamId, RCRTCMediaType mediaType, String tag, MediaParams params) {
        this.streamId = streamId;
        this.mediaType = mediaType;
        this.tag = tag;
        this.params = params;
    }

    public String getStreamId() {
        return streamId;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void release() {
        if (params != null) {
            params.reset();
        }
    }
}
