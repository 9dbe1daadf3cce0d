/*
 * Models a response envelope made of an integer code, a message string, a count and a nested
 * DataBean that carries profile, counter and display fields. DataBean links to NavObjBean through
 * nav_obj, so a reader reaches the navigation sections with getData().getNav_obj(). None of the
 * accessors guard against null. getData, getNav_obj and the String and list getters therefore
 * return null when nothing was set, and callers must check before chaining calls.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class MyIndexInfo {

    /**
     * code and count are primitives and read 0 when unset, so a real 0 cannot be told apart from a
     * value that was never set.
     */
    private int code;
    private DataBean data;
    private String msg;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * A static nested class, so it can be built without an enclosing MyIndexInfo instance; it
     * holds only data and has no behaviour beyond its accessors.
     */
    public static class DataBean {

        /**
         * getAsks returns this same ArrayList reference rather than a copy, so adding or removing
         * entries through the getter changes the stored list; setAsks likewise keeps the caller's
         * list as passed.
         */
        private ArrayList<String> asks;
        private int doctor_count;
        private int fav_num;
        private String head_img;
        private String hospital;
        /**
         * A double, so it reads 0.0 when unset, and binary floating point makes sums inexact:
         * adding 0.1 and 0.2 gives 0.30000000000000004 rather than exactly 0.3.
         */
        private double income_money;
        private String label;
        private String name;
        private int shou_num;
        /**
         * show_flag and show_real_flag are plain ints returned exactly as stored; nothing here
         * limits them to particular values.
         */
        private int show_flag;
        private String show_note;
        private int show_real_flag;
        private String show_txt;
        private String the_img;
        private String the_level;
        private String the_spec;
        private String the_note;
        private int user_count;
        /**
         * Null until setNav_obj is called, because no default instance is created.
         */
        private NavObjBean nav_obj;

        public NavObjBean getNav_obj() {
            return nav_obj;
        }

        public void setNav_obj(NavObjBean nav_obj) {
            this.nav_obj = nav_obj;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getThe_note() {
            return the_note;
        }

        public void setThe_note(String the_note) {
            this.the_note = the_note;
        }

        public String getThe_spec() {
            return the_spec;
        }

        public void setThe_spec(String the_spec) {
            this.the_spec = the_spec;
        }

        public int getShow_real_flag() {
            return show_real_flag;
        }

        public void setShow_real_flag(int show_real_flag) {
            this.show_real_flag = show_real_flag;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getDoctor_count() {
            return doctor_count;
        }

        public void setDoctor_count(int doctor_count) {
            this.doctor_count = doctor_count;
        }

        public int getUser_count() {
            return user_count;
        }

        public void setUser_count(int user_count) {
            this.user_count = user_count;
        }

        public int getShou_num() {
            return shou_num;
        }

        public void setShou_num(int shou_num) {
            this.shou_num = shou_num;
        }

        public int getFav_num() {
            return fav_num;
        }

        public void setFav_num(int fav_num) {
            this.fav_num = fav_num;
        }

        public ArrayList<String> getAsks() {
            return asks;
        }

        public void setAsks(ArrayList<String> asks) {
            this.asks = asks;
        }

        public double getIncome_money() {
            return income_money;
        }

        public void setIncome_money(double income_money) {
            this.income_money = income_money;
        }

        public String getThe_img() {
            return the_img;
        }

        public void setThe_img(String the_img) {
            this.the_img = the_img;
        }

        public String getThe_level() {
            return the_level;
        }

        public void setThe_level(String the_level) {
            this.the_level = the_level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public int getShow_flag() {
            return show_flag;
        }

        public void setShow_flag(int show_flag) {
            this.show_flag = show_flag;
        }

        public String getShow_txt() {
            return show_txt;
        }

        public void setShow_txt(String show_txt) {
            this.show_txt = show_txt;
        }

        public String getShow_note() {
            return show_note;
        }

        public void setShow_note(String show_note) {
            this.show_note = show_note;
        }

    }
}
