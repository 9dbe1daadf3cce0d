/*
 * Holds one time entry with its list of DataBean slots, a Boolean array and a string list. Plain
 * getters and setters store and return each reference unchanged, with no checks and no copying, so
 * callers share the very list and array objects they pass in.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class QuestionTimeDataBean {

    private String time;
    private ArrayList<DataBean> data;
    /**
     * Elements are boxed Booleans, so each slot can be null as well as true or false, and the
     * array length is whatever the setter was given.
     */
    private Boolean[] bls;
    private ArrayList<String> deteList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public Boolean[] getBls() {
        return bls;
    }

    public void setBls(Boolean[] bls) {
        this.bls = bls;
    }

    public ArrayList<String> getDeteList() {
        return deteList;
    }

    public void setDeteList(ArrayList<String> deteList) {
        this.deteList = deteList;
    }

    /**
     * One slot in the outer data list; week is a primitive int and reads 0 until set, while the
     * string fields read null.
     */
    public static class DataBean {

        private int week;
        private String iuid;
        private String the_class;
        private String time_start;
        private String time_end;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public String getIuid() {
            return iuid;
        }

        public void setIuid(String iuid) {
            this.iuid = iuid;
        }

        public String getThe_class() {
            return the_class;
        }

        public void setThe_class(String the_class) {
            this.the_class = the_class;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }
    }
}
