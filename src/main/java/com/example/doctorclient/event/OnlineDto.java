/*
 * Response wrapper with an int code, a msg string and one OnlineBean under data; code reads 0 when
 * never set.
 */
package com.example.doctorclient.event;

public class OnlineDto {

    private int code;
    private String msg;
    private OnlineBean data;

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

    public OnlineBean getData() {
        return data;
    }

    public void setData(OnlineBean data) {
        this.data = data;
    }
}
