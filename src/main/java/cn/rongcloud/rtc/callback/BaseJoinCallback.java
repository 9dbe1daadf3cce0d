/*
 * Adapts JoinCallback so that subclasses implement handleJoined and handleFailed. Success is
 * passed straight through on whichever thread calls onJoined, while failure is posted to the
 * engine's main handler.
 */
package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.room.RoomInfo;

public abstract class BaseJoinCallback implements JoinCallback {
    @Override
    public void onJoined(RoomInfo info) {
        // No thread switch happens here, unlike onFailed.
        handleJoined(info);
    }

    // Failures are handed over on the main handler.
    @Override
    public void onFailed(final RTCErrorCode code) {
        RCRTCEngine2.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                handleFailed(code);
            }
        });
    }

    protected abstract void handleFailed(RTCErrorCode code);

    protected abstract void handleJoined(RoomInfo info);
}
