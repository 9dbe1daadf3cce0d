package cn.rongcloud.rtc.engine.stream;

import android.content.Context;

import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.engine.config.VideoStreamConfigImpl;

/**
 * A video stream played from a file; its frame rate, resolution and bit rates come from the config.
 */
public class FileVideoStream extends VideoStream implements RCRTCFileVideoOutputStream {
    public FileVideoStream(Context context, String filePath, boolean isRepeat, boolean isLocalProfile, String tag, MediaParams params) {
        super(tag, RCRTCMediaType.VIDEO, params);
    }

    /** A null config leaves the params as they are. */
    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        if (config != null) {
            VideoStreamConfigImpl options = (VideoStreamConfigImpl) config;
            params.setFps(options.getVideoFps());
            params.setResolution(options.getVideoResolution());
            params.setRateRange(options.getMinRate(), options.getMaxRate());
        }
    }
}
