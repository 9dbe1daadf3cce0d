// Stand-in for the RongCloud IM SDK (not rebuilt): one key and value of a user's RTC data in a room.
package io.rong.imlib.model;

public class RTCStatusDate {
    public final String key;
    public final String value;

    public RTCStatusDate(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
