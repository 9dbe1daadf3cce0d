// Stand-in for the RongCloud RTC SDK (not rebuilt): the engine's state: context, the joined room, the IM user, the handlers that callbacks are
// posted to. It renders nothing and reports no stats.
package cn.rongcloud.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.media.MediaConfig;
import cn.rongcloud.rtc.room.RoomInfo;
import cn.rongcloud.rtc.settings.RtcSettings;
import cn.rongcloud.rtc.status.StatusListener;
import cn.rongcloud.rtc.user.LocalUser;

import io.rong.imlib.RongIMClient;

import java.util.UUID;

public class RCRTCEngine2 {
    private static final RCRTCEngine2 INSTANCE = new RCRTCEngine2();
    private final String localId = UUID.randomUUID().toString();
    private volatile Context context;
    private volatile RoomInfo roomInfo;
    private volatile String roomId;

    public static RCRTCEngine2 getInstance() {
        return INSTANCE;
    }

    public void initialize() {
    }

    public void release() {
        setRoomInfo(null);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public Handler getCallbackHandler() {
        return getMainHandler();
    }

    public Poster getPoster() {
        return new Poster();
    }

    /** The user signed in to IM. */
    public String getUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public String getLocalId() {
        return localId;
    }

    public boolean isInRoom() {
        return roomInfo != null;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public RoomInfo getSession() {
        return roomInfo;
    }

    void setRoomInfo(RoomInfo info) {
        roomInfo = info;
        roomId = info == null ? null : info.getRoomId();
    }

    public String getRoomId() {
        return roomId;
    }

    public void updateRoomId(String roomId) {
        this.roomId = roomId;
    }

    public LocalUser getLocalUser() {
        RoomInfo info = roomInfo;
        return info == null ? null : info.getLocalUser();
    }

    public MediaConfig getConfig() {
        return MediaConfig.getInstance();
    }

    public RtcSettings getSettings() {
        return new RtcSettings();
    }

    public void addStatusListener(StatusListener listener) {
    }

    public void removeStatusListener(StatusListener listener) {
    }

    public void onRemoteAudioTrack(String userId, String streamId, RCRTCMediaType type, AudioTrack track) {
    }

    public void onRemoteVideoTrack(String userId, String streamId, RCRTCMediaType type, VideoTrack track) {
    }

    public static class Poster {
        public void myPost(Runnable task) {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
