/*
 * Carries a code, a message and one InviteBean as data; data stays null until setData, and getData
 * returns that same object.
 */
package com.example.doctorclient.event;

public class InviteCodeBean {

    private int code;
    private String msg;
    private InviteBean data;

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

    public InviteBean getData() {
        return data;
    }

    public void setData(InviteBean data) {
        this.data = data;
    }
}
