/*
 * Carries a code, a message and a DataBean that holds two lists side by side: comments as
 * CommentsBean entries and diary as KnowledgItemInfo entries.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class KnowledgDynamicDto {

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
         * The two lists are set and read on their own; nothing pairs a comment with a diary entry
         * by position, and either may be null while the other is set.
         */
        private ArrayList<CommentsBean> comments;
        private ArrayList<KnowledgItemInfo> diary;

        public ArrayList<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(ArrayList<CommentsBean> comments) {
            this.comments = comments;
        }

        public ArrayList<KnowledgItemInfo> getDiary() {
            return diary;
        }

        public void setDiary(ArrayList<KnowledgItemInfo> diary) {
            this.diary = diary;
        }
    }
}
