/*
 * Carries a code, a message and a list of LibraryinDexbtnInfo entries; getData returns the stored
 * list itself, so callers that edit it edit this object.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class LibraryinDexbtnDto {

    private int code;
    private String msg;
    private ArrayList<LibraryinDexbtnInfo> data;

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

    public ArrayList<LibraryinDexbtnInfo> getData() {
        return data;
    }

    public void setData(ArrayList<LibraryinDexbtnInfo> data) {
        this.data = data;
    }
}
