/*
 * Carries a code, a message and a list of KnowledgItemInfo entries; the same item type appears in
 * KnowledgDynamicDto's diary list, so both classes share one row type.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class KnowledgItemDto {

    private int code;
    private String msg;
    private ArrayList<KnowledgItemInfo> data;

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

    public ArrayList<KnowledgItemInfo> getData() {
        return data;
    }

    public void setData(ArrayList<KnowledgItemInfo> data) {
        this.data = data;
    }
}
