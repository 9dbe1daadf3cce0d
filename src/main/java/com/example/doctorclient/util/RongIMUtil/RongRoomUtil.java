/*
 * Connects the logged-in user to Rong IM, then joins the given room through the RTC engine and
 * reports the outcome in a toast. One shared instance remembers whether the engine has already
 * been initialized. Empty room ids and a missing user id stop before any connection is made.
 */
package com.example.doctorclient.util.RongIMUtil;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.example.doctorclient.event.VideoInfo;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RTCErrorCode;
import io.rong.imlib.RongIMClient;

/**
 * 进入音视频会议 / 直播房间。hostId 是房间主持人（创建者）的用户 id，进入的总是当前登录用户。
 * 先以当前用户连接 IM，再经音视频引擎（RCRTCEngine）进入房间；音视频 SDK 未接入，没有音视频，
 * 进入后提示音视频服务不可用，不打开房间页面。
 */
public class RongRoomUtil {
    private static RongRoomUtil instance;
    /**
     * Set after the first successful connection, so init runs once for each instance.
     */
    private boolean engineReady;

    public static synchronized RongRoomUtil getInstance() {
        if (instance == null) {
            instance = new RongRoomUtil();
        }
        return instance;
    }

    /**
     * @param isJoinOther 从公开列表进入他人的直播或会议
     * @param isStart     创建后进入或恢复直播
     * @param videoInfo   列表中的直播 / 会议，可为 null
     */
    public void connectToRoom(Context context, Activity activity, String roomId, String hostId,
                              boolean isJoinOther, boolean isStart, VideoInfo videoInfo) {
        if (roomId == null || roomId.isEmpty()) {
            Toast.makeText(context, "房间号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored value for the current user is passed to connect; an empty value means the
        // user is not logged in.
        String userId = MySp.getRoogUserId(context);
        if (userId == null || userId.isEmpty()) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        RongIMClient.connect(userId, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String id) {
                // Compares the id the connection reports with hostId; a null hostId makes this
                // false.
                boolean isHost = id.equals(hostId);
                // Only the log uses the host, join and start flags.
                L.e("xx", "进入房间 " + roomId + (isHost ? " 主持人" : " 主持人 " + hostId) + (isJoinOther ? " 观看" : "") + (isStart ? " 开始" : ""));
                RCRTCEngine engine = RCRTCEngine.getInstance();
                if (!engineReady) {
                    engine.init(context.getApplicationContext(), null);
                    engineReady = true;
                }
                // 一次只在一个房间
                engine.leaveRoom(null);
                engine.joinRoom(roomId, new IRCRTCResultDataCallback<RCRTCRoom>() {
                    @Override
                    public void onSuccess(RCRTCRoom room) {
                        Toast.makeText(context, "房间 " + roomId + "：音视频服务暂不可用", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(RTCErrorCode code) {
                        Toast.makeText(context, "进入房间失败：" + code, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // A failed connection shows its message, and no room is joined.
                Toast.makeText(context, "进入房间失败：" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
