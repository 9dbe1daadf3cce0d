/*
 * Carries three strings, channel, type and id, each with a getter and setter that store the value
 * without validation.
 */
package com.example.doctorclient.event;

public class PayModel {

    private String channel;
    private String type;
    private String id;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
