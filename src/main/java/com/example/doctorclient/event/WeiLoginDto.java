/*
 * Holds a code, a msg and a DataBean with an iuid, token, unionid, name, the_img and
 * is_certification. Every field is stored and returned as given. The nested DataBean reads null
 * until setData is called, so a caller reaching getData().getToken() must check it first.
 */
package com.example.doctorclient.event;

public class WeiLoginDto {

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

        private String iuid;
        /**
         * token and unionid are plain strings here; this class does not check or format them.
         */
        private String token;
        private String unionid;
        private String name;
        private String the_img;
        /**
         * An int, not a boolean, so it reads 0 until set, and any value the setter receives is
         * kept unchanged.
         */
        private int is_certification;

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThe_img() {
            return the_img;
        }

        public void setThe_img(String the_img) {
            this.the_img = the_img;
        }

        public int getIs_certification() {
            return is_certification;
        }

        public void setIs_certification(int is_certification) {
            this.is_certification = is_certification;
        }
    }
}
