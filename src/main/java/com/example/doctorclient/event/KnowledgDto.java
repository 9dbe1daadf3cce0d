/*
 * Same code, message and data layout as KnowledgDetailsDto, but data is one KnowledgInfo object;
 * it is null until setData runs.
 */
package com.example.doctorclient.event;

public class KnowledgDto {

    private int code;
    private String msg;
    private KnowledgInfo data;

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

    public KnowledgInfo getData() {
        return data;
    }

    public void setData(KnowledgInfo data) {
        this.data = data;
    }
}
