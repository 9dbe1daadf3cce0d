/*
 * Holds a doctor's question settings: an integer ask_flag and a list of nested money entries, each
 * with an amount, a time, a type string, a count, two integer flags and a name. Neither class
 * validates or derives anything. The outer getter returns the very list reference given to the
 * setter, so edits made through it change this object's state.
 */
package com.example.doctorclient.event;

import java.util.List;

public class DoctorQuestionSettingInfo {

    private int ask_flag;
    /**
     * Has no initializer, so it stays null until setDoctor_money is called; code that loops over
     * getDoctor_money must allow for null.
     */
    private List<DoctorMoneyBean> doctor_money;

    public int getAsk_flag() {
        return ask_flag;
    }

    public void setAsk_flag(int ask_flag) {
        this.ask_flag = ask_flag;
    }

    public List<DoctorMoneyBean> getDoctor_money() {
        return doctor_money;
    }

    public void setDoctor_money(List<DoctorMoneyBean> doctor_money) {
        this.doctor_money = doctor_money;
    }

    public static class DoctorMoneyBean {

        /**
         * The numeric fields in an entry start at an explicit 0, while the_type and name start
         * null. A new entry therefore reads as zero money, zero time and zero count until its
         * setters run. money is a double, so values such as 0.1 are held approximately, and
         * summing many entries can drift by tiny fractions.
         */
        private double money = 0;
        private int time = 0;
        private String the_type;
        private int count = 0;
        private int user_flag = 0;
        private int money_flag = 0;
        private String name;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getThe_type() {
            return the_type;
        }

        public void setThe_type(String the_type) {
            this.the_type = the_type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getUser_flag() {
            return user_flag;
        }

        public void setUser_flag(int user_flag) {
            this.user_flag = user_flag;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMoney_flag() {
            return money_flag;
        }

        public void setMoney_flag(int money_flag) {
            this.money_flag = money_flag;
        }
    }
}
