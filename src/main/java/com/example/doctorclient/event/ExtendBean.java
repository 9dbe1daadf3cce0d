/*
 * Groups eight optional fields with plain getters and setters; every field is null until its
 * setter runs, so a reader must null-check whichever ones it uses.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

/**
 * 聊天消息按类型带的内容：图片、语音及秒数、视频会议房间、位置、拍照处方的照片和费用
 */
public class ExtendBean {

    private String img;
    private String voice;
    /**
     * time is kept as a String, so using it as a number means parsing it, e.g.
     * Integer.parseInt("12") gives 12 and non-digit text throws NumberFormatException.
     */
    private String time;
    private String title;
    private String addr;
    private String roomid;
    /**
     * getImgs returns this same list object, so changes made through it show up in the bean.
     */
    private ArrayList<String> imgs;
    /**
     * price is a String too; arithmetic on it needs parsing first.
     */
    private String price;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
