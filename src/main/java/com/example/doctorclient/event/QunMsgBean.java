/*
 * Pairs an int code and a msg with a list of SendMessageDto.DataBean entries, reusing that nested
 * iuid type rather than declaring its own; code reads 0 until set.
 */
package com.example.doctorclient.event;

import java.util.List;

public class QunMsgBean {

    private int code;
    private String msg;
    private List<SendMessageDto.DataBean> data;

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

    public List<SendMessageDto.DataBean> getData() {
        return data;
    }

    public void setData(List<SendMessageDto.DataBean> data) {
        this.data = data;
    }
}
