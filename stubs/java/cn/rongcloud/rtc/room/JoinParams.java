// Stand-in for the RongCloud RTC SDK (not rebuilt): how to join a room: its kind and its media kind.
package cn.rongcloud.rtc.room;

public class JoinParams {
    private final RoomKind roomKind;
    private final MediaKind mediaKind;

    JoinParams(RoomKind roomKind, MediaKind mediaKind) {
        this.roomKind = roomKind;
        this.mediaKind = mediaKind;
    }

    public enum RoomKind {
        LIVE;

        public static RoomKind fromValue(int value) {
            return values()[value];
        }
    }

    public enum MediaKind {
        AUDIO_VIDEO, AUDIO;

        public static MediaKind fromValue(int value) {
            return values()[value];
        }
    }

    public static class JoinParamsBuilder {
        private RoomKind roomKind;
        private MediaKind mediaKind;

        public JoinParamsBuilder setRoomKind(RoomKind roomKind) {
            this.roomKind = roomKind;
            return this;
        }

        public JoinParamsBuilder setMediaKind(MediaKind mediaKind) {
            this.mediaKind = mediaKind;
            return this;
        }

        public JoinParams build() {
            return new JoinParams(roomKind, mediaKind);
        }
    }
}
