/*
 * Holds a code, a msg and an ArrayList of diaryClassByaddInfo entries; setData requires that
 * concrete list type and keeps the caller's own list.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class diaryClassByaddDto {

    private int code;
    private String msg;
    private ArrayList<diaryClassByaddInfo> data;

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

    public ArrayList<diaryClassByaddInfo> getData() {
        return data;
    }

    public void setData(ArrayList<diaryClassByaddInfo> data) {
        this.data = data;
    }
}
