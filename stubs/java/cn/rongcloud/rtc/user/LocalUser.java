// Stand-in for the RongCloud RTC SDK (not rebuilt): the signed-in user in a room and the params of the tracks it publishes, starting with its
// default microphone and camera tracks (tag RongCloudRTC).
package cn.rongcloud.rtc.user;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.local.MediaParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalUser {
    private final String userId;
    private final List<MediaParams> mediaParams = new CopyOnWriteArrayList<>(List.of(
            new MediaParams(RCRTCMediaType.AUDIO, "RongCloudRTC"), new MediaParams(RCRTCMediaType.VIDEO, "RongCloudRTC")));
    private final MediaParams tinyStream = new MediaParams(RCRTCMediaType.VIDEO, "RongCloudRTC_tiny");

    public LocalUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public List<MediaParams> getMediaParams() {
        return mediaParams;
    }

    public List<MediaParams> getStreams() {
        return mediaParams;
    }

    /** The params that the server has given a stream id. */
    public List<MediaParams> getPublishedParams() {
        List<MediaParams> published = new ArrayList<>();
        for (MediaParams params : mediaParams) {
            if (params.getStreamId() != null) {
                published.add(params);
            }
        }
        return published;
    }

    public MediaParams getTinyStream() {
        return tinyStream;
    }
}
