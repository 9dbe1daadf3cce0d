// Stand-in for the RongCloud RTC SDK (not rebuilt): a joined room: its id and the local user.
package cn.rongcloud.rtc.room;

import cn.rongcloud.rtc.user.LocalUser;

public class RoomInfo {
    private final String roomId;
    private final LocalUser localUser;

    public RoomInfo(String roomId, LocalUser localUser) {
        this.roomId = roomId;
        this.localUser = localUser;
    }

    public String getRoomId() {
        return roomId;
    }

    public LocalUser getLocalUser() {
        return localUser;
    }
}
