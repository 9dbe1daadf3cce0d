// Stand-in for the RongCloud RTC SDK (not rebuilt): a remote stream that can be subscribed, and its subscribe state.
package cn.rongcloud.rtc.center.remote;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.SubscribeState;
import cn.rongcloud.rtc.center.TrackInfo;

public class StreamInfo extends TrackInfo {
    private final String tag;
    private final String mediaUrl;
    private volatile SubscribeState state = SubscribeState.INIT;

    public StreamInfo(String streamId, RCRTCMediaType type, String tag, String mediaUrl) {
        super(streamId, type);
        this.tag = tag;
        this.mediaUrl = mediaUrl;
    }

    public RCRTCMediaType getType() {
        return mediaType;
    }

    public String getTag() {
        return tag;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public SubscribeState getState() {
        return state;
    }

    public void setState(SubscribeState state) {
        this.state = state;
    }
}
