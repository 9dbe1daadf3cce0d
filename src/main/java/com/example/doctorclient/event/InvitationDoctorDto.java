/*
 * Carries a code, a message and a DataBean that holds a count, two extra Strings and a list of
 * InvitationDoctorInfo entries.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class InvitationDoctorDto {

    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * count is a separate int; nothing in this class keeps it equal to data.size(), so the two
         * can differ, e.g. count 25 with a list of 10.
         */
        private int count;
        /**
         * data2 and data3 are free Strings with getters and setters and no checks; both are null
         * until set.
         */
        private String data2;
        private String data3;
        private ArrayList<InvitationDoctorInfo> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getData2() {
            return data2;
        }

        public void setData2(String data2) {
            this.data2 = data2;
        }

        public String getData3() {
            return data3;
        }

        public void setData3(String data3) {
            this.data3 = data3;
        }

        public ArrayList<InvitationDoctorInfo> getData() {
            return data;
        }

        public void setData(ArrayList<InvitationDoctorInfo> data) {
            this.data = data;
        }
    }
}
