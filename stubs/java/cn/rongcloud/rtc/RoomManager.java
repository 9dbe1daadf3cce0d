// Stand-in for the RongCloud RTC SDK (not rebuilt): joins and leaves rooms locally, with no media server: joining needs a user signed in to IM and
// hands the room, the local user and a new media engine to center.CenterManager; a live
// subscription is queued there.
package cn.rongcloud.rtc;

import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.JoinCallback;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.callback.SubscribeCallback;
import cn.rongcloud.rtc.center.CenterManager;
import cn.rongcloud.rtc.room.JoinParams;
import cn.rongcloud.rtc.room.JoinParams.MediaKind;
import cn.rongcloud.rtc.room.RoomInfo;
import cn.rongcloud.rtc.user.LocalUser;

public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public void join(String roomId, JoinCallback callback) {
        join(roomId, null, callback);
    }

    public void join(String roomId, JoinParams params, JoinCallback callback) {
        String userId = RCRTCEngine2.getInstance().getUserId();
        if (userId == null) {
            callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
            return;
        }
        RoomInfo info = new RoomInfo(roomId, new LocalUser(userId));
        RCRTCEngine2.getInstance().setRoomInfo(info);
        CenterManager center = CenterManager.getInstance();
        center.setRoomId(roomId);
        center.setLocalUser(info.getLocalUser());
        center.initEngine(userId);
        callback.onJoined(info);
    }

    public void leave(String roomId, LeaveCallback callback) {
        RCRTCEngine2.getInstance().setRoomInfo(null);
        callback.onSuccess();
    }

    public void subscribe(String url, MediaKind kind, RCRTCAVStreamType type, SubscribeCallback callback) {
        CenterManager.getInstance().subscribeLive(url, type, callback);
    }

    public void unsubscribe(String url, LeaveCallback callback) {
        callback.onSuccess();
    }

    public void setServerUrl(String url) {
    }
}
