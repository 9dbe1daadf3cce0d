package cn.rongcloud.rtc.engine.stream;

import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.center.local.RtcCore;

/**
 * The default camera stream, with params of its own; capturing is the core's part, not the stream's.
 */
public class CameraStream extends VideoStream implements RCRTCCameraOutputStream {
    public CameraStream(String streamId, RCRTCMediaType mediaType, RtcCore core) {
        super(streamId, mediaType, new MediaParams(mediaType, streamId));
    }
}
