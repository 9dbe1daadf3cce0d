/*
 * Mutable pair of a types string and a roomId string, with plain getters and setters and no
 * validation.
 */
package com.example.doctorclient.event;

public class RoomMessge {

    private String types;
    private String roomId;

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
