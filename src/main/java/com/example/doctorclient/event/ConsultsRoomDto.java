/*
 * Carries one String in data, null until setData is called.
 */
package com.example.doctorclient.event;

public class ConsultsRoomDto {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
