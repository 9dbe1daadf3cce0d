// Stand-in for the RongCloud RTC SDK (not rebuilt): a video stream's settings, at fixed values.
package cn.rongcloud.rtc.engine.config;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;

public class VideoStreamConfigImpl implements RCRTCVideoStreamConfig {
    public int getVideoFps() {
        return 15;
    }

    public String getVideoResolution() {
        return "640x480";
    }

    public int getMinRate() {
        return 200;
    }

    public int getMaxRate() {
        return 900;
    }
}
