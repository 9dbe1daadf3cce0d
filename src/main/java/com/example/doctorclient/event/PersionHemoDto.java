/*
 * Response wrapper with an int code, a msg string and a single PersionHemoInfo object under data,
 * which is null until set.
 */
package com.example.doctorclient.event;

public class PersionHemoDto {

    private int code;
    private String msg;
    private PersionHemoInfo data;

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

    public PersionHemoInfo getData() {
        return data;
    }

    public void setData(PersionHemoInfo data) {
        this.data = data;
    }
}
