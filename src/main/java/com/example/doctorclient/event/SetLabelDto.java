/*
 * Holds a code, a msg and one DataBean that names a group and lists its SetLabelInfo members.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class SetLabelDto {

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

    /**
     * The list is typed as ArrayList, so setList needs that concrete class; it is stored as given
     * and reads null until set.
     */
    public static class DataBean {

        private String name;
        private ArrayList<SetLabelInfo> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<SetLabelInfo> getList() {
            return list;
        }

        public void setList(ArrayList<SetLabelInfo> list) {
            this.list = list;
        }
    }
}
