package cn.rongcloud.rtc.engine.stream;

import cn.rongcloud.rtc.api.stream.RCRTCAudioInputStream;
import cn.rongcloud.rtc.center.remote.StreamInfo;

/**
 * A received audio stream, named by its stream info.
 */
public class RemoteAudioStream extends BaseStream implements RCRTCAudioInputStream {
    public RemoteAudioStream(StreamInfo info) {
        super(info.getStreamId(), info.getMediaType(), info.getTag(), null);
    }
}
