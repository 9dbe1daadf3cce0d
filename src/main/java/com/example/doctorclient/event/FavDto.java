/*
 * Carries an integer code, a message string and a list of FavInfo entries; data stays null until
 * setData is called, so callers must null-check before iterating.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class FavDto {

    private int code;
    private String msg;
    private ArrayList<FavInfo> data;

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

    public ArrayList<FavInfo> getData() {
        return data;
    }

    public void setData(ArrayList<FavInfo> data) {
        this.data = data;
    }
}
