/*
 * Carries a code, a message and a list of DataBean rows, each row holding a creation time, note,
 * state and type as Strings plus log_flag and points as doubles.
 */
package com.example.doctorclient.event;

import java.util.List;

public class IncomeDetailsListDto {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Referenced from outside as IncomeDetailsListDto.DataBean; several other classes in this
     * package declare their own DataBean, so the qualified name keeps them apart.
     */
    public static class DataBean {

        private String create_time;
        /**
         * Held as a double, so a whole value prints with a fraction: String.valueOf(1.0) gives
         * "1.0", not "1"; compare it numerically rather than as text.
         */
        private double log_flag;
        private String note;
        /**
         * points is a double as well; sums of such values can pick up binary rounding error, e.g.
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double points;
        private String state;
        private String the_type;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getLog_flag() {
            return log_flag;
        }

        public void setLog_flag(double log_flag) {
            this.log_flag = log_flag;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getThe_type() {
            return the_type;
        }

        public void setThe_type(String the_type) {
            this.the_type = the_type;
        }
    }
}
