/*
 * Response wrapper holding an int code, a msg string and an ArrayList of PatiensInfo entries; the
 * list is returned as stored, so it may be null.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class PatiensDto {

    private int code;
    private String msg;
    private ArrayList<PatiensInfo> data;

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

    public ArrayList<PatiensInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PatiensInfo> data) {
        this.data = data;
    }
}
