/*
 * Wraps a response carrying a numeric code, a message and a list of MassTextingInfo entries;
 * getData returns the stored list itself, so changes made through it affect this object.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class MassTextingDto {

    private int code;
    private String msg;
    private ArrayList<MassTextingInfo> data;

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

    public ArrayList<MassTextingInfo> getData() {
        return data;
    }

    public void setData(ArrayList<MassTextingInfo> data) {
        this.data = data;
    }
}
