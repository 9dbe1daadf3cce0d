package cn.rongcloud.rtc.engine.stream;

import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.center.remote.StreamInfo;

/**
 * A received video stream, named by its stream info.
 */
public class RemoteVideoStream extends BaseStream implements RCRTCVideoInputStream {
    public RemoteVideoStream(StreamInfo info) {
        super(info.getStreamId(), info.getMediaType(), info.getTag(), null);
    }
}
