/*
 * Microphone output stream that adds only the RCRTCMicOutputStream type to BaseStream; its tag
 * starts as the stream id, and release() resets its params.
 */
package cn.rongcloud.rtc.engine.stream;

import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.local.MediaParams;

/**
 * The default microphone stream.
 */
public class MicStream extends BaseStream implements RCRTCMicOutputStream {
    public MicStream(String streamId, RCRTCMediaType mediaType, MediaParams params) {
        super(streamId, mediaType, streamId, params);
    }
}
