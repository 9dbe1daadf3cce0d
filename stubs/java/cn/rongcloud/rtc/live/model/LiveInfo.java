// Stand-in for the RongCloud RTC SDK (not rebuilt): what a live publish answers: room, live URL, user, config URL.
package cn.rongcloud.rtc.live.model;

import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;

public class LiveInfo implements RCRTCLiveInfo {
    public final String roomId;
    public final String liveUrl;
    public final String userId;
    public final String configUrl;

    public LiveInfo(String roomId, String liveUrl, String userId, String configUrl) {
        this.roomId = roomId;
        this.liveUrl = liveUrl;
        this.userId = userId;
        this.configUrl = configUrl;
    }
}
