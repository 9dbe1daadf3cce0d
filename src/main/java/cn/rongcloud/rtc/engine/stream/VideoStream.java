/*
 * Base of published video streams: the tag starts equal to the stream id and can be replaced
 * through setTag; CameraStream and FileVideoStream extend it.
 */
package cn.rongcloud.rtc.engine.stream;

import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.local.MediaParams;

/**
 * A published video stream with a custom tag.
 */
public class VideoStream extends BaseStream implements RCRTCVideoOutputStream {
    public VideoStream(String streamId, RCRTCMediaType mediaType, MediaParams params) {
        super(streamId, mediaType, streamId, params);
    }
}
