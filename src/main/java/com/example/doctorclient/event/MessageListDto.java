/*
 * Models a list response: code and msg, a list of DataBean rows, and two int counters beside the
 * list. The counters are separate fields, not derived from the list, so they need not match its
 * size. Each DataBean is a flat record of string ids, names, an image, chat text and time, and
 * three int values, all held without checks or copies.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

/**
 * 问诊消息列表：每个患者一行（最近的问诊和最后一条消息），另带待接诊、进行中的数量
 */
public class MessageListDto {

    private int code;
    private String msg;
    private ArrayList<DataBean> data;
    /**
     * wait_num and going_num default to 0 when never set, which reads the same as an explicit
     * zero.
     */
    private int wait_num;
    private int going_num;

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

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public int getWait_num() {
        return wait_num;
    }

    public void setWait_num(int wait_num) {
        this.wait_num = wait_num;
    }

    public int getGoing_num() {
        return going_num;
    }

    public void setGoing_num(int going_num) {
        this.going_num = going_num;
    }

    /**
     * One row; session_id, touserid, userid and patientid are plain strings, so nothing here
     * enforces that they are non-null or consistent with each other.
     */
    public static class DataBean {

        private String session_id;
        private String touserid;
        private String userid;
        private String patientid;
        private String to_user_name;
        private String to_user_img;
        private String askid;
        /**
         * ask_flag and stars_flag are ints with no meaning assigned here; both read 0 when unset.
         */
        private int ask_flag;
        private String chat_note;
        /**
         * Kept as a string, so no date parsing or ordering happens in this class.
         */
        private String chat_time;
        /**
         * Primitive count that defaults to 0; no bound is enforced, so a negative value would be
         * stored as given.
         */
        private int read_num;
        private int stars_flag;

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPatientid() {
            return patientid;
        }

        public void setPatientid(String patientid) {
            this.patientid = patientid;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public void setTo_user_name(String to_user_name) {
            this.to_user_name = to_user_name;
        }

        public String getTo_user_img() {
            return to_user_img;
        }

        public void setTo_user_img(String to_user_img) {
            this.to_user_img = to_user_img;
        }

        public String getAskid() {
            return askid;
        }

        public void setAskid(String askid) {
            this.askid = askid;
        }

        public int getAsk_flag() {
            return ask_flag;
        }

        public void setAsk_flag(int ask_flag) {
            this.ask_flag = ask_flag;
        }

        public String getChat_note() {
            return chat_note;
        }

        public void setChat_note(String chat_note) {
            this.chat_note = chat_note;
        }

        public String getChat_time() {
            return chat_time;
        }

        public void setChat_time(String chat_time) {
            this.chat_time = chat_time;
        }

        public int getRead_num() {
            return read_num;
        }

        public void setRead_num(int read_num) {
            this.read_num = read_num;
        }

        public int getStars_flag() {
            return stars_flag;
        }

        public void setStars_flag(int stars_flag) {
            this.stars_flag = stars_flag;
        }
    }
}
