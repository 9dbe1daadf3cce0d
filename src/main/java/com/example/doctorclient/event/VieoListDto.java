/*
 * Holds a code, a msg and a list of VideoInfo entries; code is an int that reads 0 until set, and
 * data stays null until setData is called.
 */
package com.example.doctorclient.event;

import java.util.List;

public class VieoListDto {

    private int code;
    private String msg;
    private List<VideoInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<VideoInfo> getData() {
        return data;
    }

    public void setData(List<VideoInfo> data) {
        this.data = data;
    }
}
