/*
 * The outer class has no members and only scopes the nested DataBean. Each DataBean holds one drug
 * row: naming and image Strings, spec and price numbers, dosage counts, frequency and route ids
 * with their names, a west_flag String and a selection flag.
 */
package com.example.doctorclient.event;

import java.io.Serializable;

public class DrugListDto {


    /**
     * Implements Serializable so a row can travel through Java serialization, such as an Intent
     * extra; every field is a primitive, a String or a Double, all serializable. No
     * serialVersionUID is declared, so the runtime computes one from the class shape, and adding
     * or removing fields breaks reading rows serialized before the change.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String IUID;
        private String drugid;
        private String the_spec;
        /**
         * the_spec_num and the_spec_num_old are independent doubles; nothing in this class copies
         * one into the other, so any relation between them is up to callers.
         */
        private double the_spec_num;
        private double the_spec_num_old;
        private String the_unit;
        private String the_img;
        private String price_unit;
        /**
         * min_price_num and price are separate doubles; no code here compares or rounds them.
         */
        private double min_price_num;
        private double price;
        /**
         * The only boxed number: it is null until set, unlike the other numbers, which default to
         * 0.0 or 0.
         */
        private Double stock_num;
        private String num_note;
        private double drug_num;
        /**
         * A String while drug_num is a double; no code here derives one from the other.
         */
        private String drug_total;
        /**
         * one_num and onetime_num are separate doubles with plain setters; nothing here computes
         * either one from the other or from day_num.
         */
        private double one_num;
        private double onetime_num;
        /**
         * An int, so it holds whole days only, while the doubles around it allow fractional
         * amounts.
         */
        private int day_num;
        /**
         * Frequency and route each come as an id plus a name that are set separately, so an id and
         * its name can disagree if only one is updated.
         */
        private String drug_frequency_id;
        private String drug_frequency_name;
        private String drug_frequency_memo;
        private String drug_way_id;
        private String drug_way_name;
        private String west_flag;
        /**
         * Plain selection flag, false until setIscheck(true); its getter is named isIscheck.
         */
        private boolean ischeck;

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

        public String getDrugid() {
            return drugid;
        }

        public void setDrugid(String drugid) {
            this.drugid = drugid;
        }

        public String getThe_spec() {
            return the_spec;
        }

        public void setThe_spec(String the_spec) {
            this.the_spec = the_spec;
        }

        public double getThe_spec_num() {
            return the_spec_num;
        }

        public void setThe_spec_num(double the_spec_num) {
            this.the_spec_num = the_spec_num;
        }

        public double getThe_spec_num_old() {
            return the_spec_num_old;
        }

        public void setThe_spec_num_old(double the_spec_num_old) {
            this.the_spec_num_old = the_spec_num_old;
        }

        public String getThe_unit() {
            return the_unit;
        }

        public void setThe_unit(String the_unit) {
            this.the_unit = the_unit;
        }

        public String getThe_img() {
            return the_img;
        }

        public void setThe_img(String the_img) {
            this.the_img = the_img;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public double getMin_price_num() {
            return min_price_num;
        }

        public void setMin_price_num(double min_price_num) {
            this.min_price_num = min_price_num;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Assigning this to a primitive double unboxes it and throws NullPointerException while
         * stock_num is null.
         */
        public Double getStock_num() {
            return stock_num;
        }

        /**
         * Accepts null, which puts the field back in its unset state.
         */
        public void setStock_num(Double stock_num) {
            this.stock_num = stock_num;
        }

        public String getNum_note() {
            return num_note;
        }

        public void setNum_note(String num_note) {
            this.num_note = num_note;
        }

        public double getDrug_num() {
            return drug_num;
        }

        public void setDrug_num(double drug_num) {
            this.drug_num = drug_num;
        }

        public String getDrug_total() {
            return drug_total;
        }

        public void setDrug_total(String drug_total) {
            this.drug_total = drug_total;
        }

        public double getOne_num() {
            return one_num;
        }

        public void setOne_num(double one_num) {
            this.one_num = one_num;
        }

        public double getOnetime_num() {
            return onetime_num;
        }

        public void setOnetime_num(double onetime_num) {
            this.onetime_num = onetime_num;
        }

        public int getDay_num() {
            return day_num;
        }

        public void setDay_num(int day_num) {
            this.day_num = day_num;
        }

        public String getDrug_frequency_id() {
            return drug_frequency_id;
        }

        public void setDrug_frequency_id(String drug_frequency_id) {
            this.drug_frequency_id = drug_frequency_id;
        }

        public String getDrug_frequency_name() {
            return drug_frequency_name;
        }

        public void setDrug_frequency_name(String drug_frequency_name) {
            this.drug_frequency_name = drug_frequency_name;
        }

        public String getDrug_frequency_memo() {
            return drug_frequency_memo;
        }

        public void setDrug_frequency_memo(String drug_frequency_memo) {
            this.drug_frequency_memo = drug_frequency_memo;
        }

        public String getDrug_way_id() {
            return drug_way_id;
        }

        public void setDrug_way_id(String drug_way_id) {
            this.drug_way_id = drug_way_id;
        }

        public String getDrug_way_name() {
            return drug_way_name;
        }

        public void setDrug_way_name(String drug_way_name) {
            this.drug_way_name = drug_way_name;
        }

        public String getWest_flag() {
            return west_flag;
        }

        public void setWest_flag(String west_flag) {
            this.west_flag = west_flag;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
