/*
 * Carries an int position and a String city id passed to its constructor.
 */
package com.example.doctorclient.event;

public class MessageEvent {

    public int pos;
    public String cityId;

    public MessageEvent(int pos, String cityId) {
        this.pos = pos;
        this.cityId = cityId;
    }
}
