package cn.rongcloud.rtc.engine;

import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.center.CenterManager;
import cn.rongcloud.rtc.room.RoomInfo;
import cn.rongcloud.rtc.stat.RtcStatReporter;

/**
 * The room that joinRoom gives: joining starts its stat reports; release() after leaving stops its
 * publish/subscribe engine and its stat reports.
 */
public class RoomImpl implements RCRTCRoom {
    private final RoomInfo info;

    public RoomImpl(RoomInfo info) {
        this.info = info;
        RtcStatReporter.instance.setRoomId(info.getRoomId());
    }

    public String getRoomId() {
        return info.getRoomId();
    }

    public void release() {
        CenterManager.getInstance().release();
        RtcStatReporter.instance.reset();
    }
}
