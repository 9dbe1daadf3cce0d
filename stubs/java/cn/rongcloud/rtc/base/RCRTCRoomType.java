// Stand-in for the RongCloud RTC SDK (not rebuilt): the live room types, as room and media kind values of room.JoinParams.
package cn.rongcloud.rtc.base;

import cn.rongcloud.rtc.room.JoinParams.MediaKind;
import cn.rongcloud.rtc.room.JoinParams.RoomKind;

public enum RCRTCRoomType {
    LIVE_AUDIO_VIDEO(MediaKind.AUDIO_VIDEO), LIVE_AUDIO(MediaKind.AUDIO);

    private final MediaKind mediaKind;

    RCRTCRoomType(MediaKind mediaKind) {
        this.mediaKind = mediaKind;
    }

    public int roomTypeValue() {
        return RoomKind.LIVE.ordinal();
    }

    public int getMediaType() {
        return mediaKind.ordinal();
    }
}
