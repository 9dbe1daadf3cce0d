/*
 * Response wrapper with code, msg and a list of DataBean nodes. Each node can hold its own list of
 * DataBean, so the data forms a tree of any depth.
 */
package com.example.doctorclient.event;

import java.util.List;

public class DepartidDto {
    private int code;
    private String msg;
    private List<DataBean> data;

    /**
     * The outer fields have getters only, so apart from reflective field access they keep their
     * defaults: code 0, msg and data null.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String IUID;
        private boolean click;
        private boolean history;
        /**
         * Child nodes of the same type; null at any node where it was never set.
         */
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIUID() {
            return IUID;
        }

        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public boolean isHistory() {
            return history;
        }

        public void setHistory(boolean history) {
            this.history = history;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }
}
