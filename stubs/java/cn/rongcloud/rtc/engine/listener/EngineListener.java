// Stand-in for the RongCloud RTC SDK (not rebuilt): the media engine's events.
package cn.rongcloud.rtc.engine.listener;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.VideoTrack;

public interface EngineListener {
    void onSessionUpdated(String roomId, String tag);

    void onUserLeft(String userId);

    void onStreamClosed(String streamId);

    void onAudioTrackAdded(String userId, String streamId, RCRTCMediaType type, AudioTrack track);

    void onVideoTrackAdded(String userId, String streamId, RCRTCMediaType type, VideoTrack track);

    void onIceCandidate(String pcTag, IceCandidate candidate);

    void onIceCandidates(String pcTag, IceCandidate[] candidates);

    void onDisconnected(String state);
}
