/*
 * Carries a code, a message and a single KnowledgDetailsInfo as data; the data reference is null
 * until setData is called and is returned as is.
 */
package com.example.doctorclient.event;

public class KnowledgDetailsDto {

    private int code;
    private String msg;
    private KnowledgDetailsInfo data;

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

    public KnowledgDetailsInfo getData() {
        return data;
    }

    public void setData(KnowledgDetailsInfo data) {
        this.data = data;
    }
}
