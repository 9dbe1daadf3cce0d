/*
 * Carries a code, a message and a list of LabelInfo entries; this list holds LabelInfo, not the
 * Label class, and is null until setData runs.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class LabelDto {

    private int code;
    private String msg;
    private ArrayList<LabelInfo> data;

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

    public ArrayList<LabelInfo> getData() {
        return data;
    }

    public void setData(ArrayList<LabelInfo> data) {
        this.data = data;
    }
}
