/*
 * Response wrapper with an int code, a msg string and an ArrayList of PatientLabelInfo labels,
 * returned by getData as the same reference that was set.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class PatientLabelDto {

    private int code;
    private String msg;
    private ArrayList<PatientLabelInfo> data;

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

    public ArrayList<PatientLabelInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PatientLabelInfo> data) {
        this.data = data;
    }
}
