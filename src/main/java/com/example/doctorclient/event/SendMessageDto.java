/*
 * Carries a msg and a DataBean whose only field is iuid. When the socket is connected,
 * MainActivity.sendMessage reads getData().getIuid() from it, so data must be non-null in that
 * case.
 */
package com.example.doctorclient.event;

public class SendMessageDto {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String iuid;

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }
    }
}
