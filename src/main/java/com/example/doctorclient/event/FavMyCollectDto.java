/*
 * Carries a code, a message and a list of FavMyCollectBean entries; getData returns the stored
 * list itself, so edits through it change this object.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class FavMyCollectDto {

    private int code;
    private String msg;
    private ArrayList<FavMyCollectBean> data;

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

    public ArrayList<FavMyCollectBean> getData() {
        return data;
    }

    public void setData(ArrayList<FavMyCollectBean> data) {
        this.data = data;
    }
}
