/*
 * Holds one entry with a roomid, its password, a title, create_name and userid, all strings set
 * and read without checks.
 */
package com.example.doctorclient.event;

public class VieoConsultaInfoDto {

    /**
     * roomid and password are set separately, so a caller reading one should expect the other may
     * still be null.
     */
    private String roomid;
    private String password;
    private String title;
    private String create_name;
    private String userid;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
