/*
 * Receives the outcome of a room join: room info or an error code.
 */
package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.room.RoomInfo;

public interface JoinCallback {
    void onJoined(RoomInfo info);

    void onFailed(RTCErrorCode code);
}
