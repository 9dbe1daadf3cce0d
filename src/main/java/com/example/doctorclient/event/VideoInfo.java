/*
 * Holds one video list entry: id, type, roomid and userid strings, a title, an img with its
 * img_width and img_height, the user's image and name, an int state with its state_name, and a zan
 * count.
 */
package com.example.doctorclient.event;

public class VideoInfo {

    private String id;
    private String type;
    private String roomid;
    private String userid;
    private String title;
    private String img;
    /**
     * Width and height are ints that read 0 until set, and nothing here guards against 0, so a
     * caller that divides img_height by img_width (for an aspect ratio, say) must check for 0
     * first.
     */
    private int img_width;
    private int img_height;
    private String user_img;
    private String user_name;
    /**
     * state and state_name are set separately, so nothing keeps them in step; state 1 can sit
     * beside a stale state_name.
     */
    private int state;
    private String state_name;
    private int zan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
