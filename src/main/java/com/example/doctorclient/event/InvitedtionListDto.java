/*
 * Carries only a list of DataBean rows, with no code or message field, unlike most classes in this
 * package.
 */
package com.example.doctorclient.event;

import java.util.List;

public class InvitedtionListDto {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each row holds three Strings, nicename, registrationTime and msg, all null until set;
     * registrationTime is text, so time order needs parsing first.
     */
    public static class DataBean {

        private String nicename;
        private String registrationTime;
        private String msg;

        public String getNicename() {
            return nicename;
        }

        public void setNicename(String nicename) {
            this.nicename = nicename;
        }

        public String getRegistrationTime() {
            return registrationTime;
        }

        public void setRegistrationTime(String registrationTime) {
            this.registrationTime = registrationTime;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
