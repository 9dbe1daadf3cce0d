// Stand-in for the RongCloud RTC SDK (not rebuilt): the failures the slice reports, numbered here.
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    RongRTCCodeParameterError(1, "parameter error"),
    RongRTCCodeNotInRoom(2, "not in a room"),
    RongRTCCodeIMError(3, "IM error"),
    RongRTCCodeRTCConnectionIsNull(4, "no media connection"),
    RongRTCCodeSessionNegotiateSetRemoteError(5, "negotiation failed"),
    RongRTCCodePublishStreamsHasReachedMaxCount(6, "too many published streams"),
    PublishMediaStreamIsNull(7, "no local stream to publish"),
    ConnectionAddStreamFailed(8, "adding the stream failed"),
    JsonParseError(9, "JSON parse error"),
    LiveInfoIsNull(10, "no live info");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }

    /** The code with this value; any other value, such as an IM error's, is an IM error. */
    public static RTCErrorCode valueOf(int value) {
        for (RTCErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return RongRTCCodeIMError;
    }
}
