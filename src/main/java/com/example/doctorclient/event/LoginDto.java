/*
 * Carries a login result: a code with getter and setter, and a message and DataBean that can only
 * be read; DataBean holds five Strings and an int flag, all getter-only.
 */
package com.example.doctorclient.event;

public class LoginDto {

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

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String iuid;
        private String name;
        private String the_img;
        /**
         * is_certification is an int that reads 0 when never filled, so an absent value looks the
         * same as a stored 0.
         */
        private int is_certification;
        private String unionid;

        public String getToken() {
            return token;
        }

        public String getIuid() {
            return iuid;
        }

        public String getName() {
            return name;
        }

        public String getThe_img() {
            return the_img;
        }

        public int getIs_certification() {
            return is_certification;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
