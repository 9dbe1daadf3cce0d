/*
 * Models a prescription list response made of a code, two integer counters and a list of DataBean
 * records. Each record carries patient, diagnosis and pricing text plus a nested list of
 * DrugMVBean lines. Unlike the neighbouring beans, several getters substitute empty values for
 * null: getData and getDrugMV return a new empty ArrayList, and getPatientName and
 * getAskdrugheadid return an empty string. Callers can iterate or concatenate without null checks,
 * but these substitutes are never stored back into the fields.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;
import java.util.List;

public class MyPrescriptionsDto {
    private int code;

    private int wait ;

    /**
     * The field name is capitalized, so setAccessid assigns it without "this." because its
     * parameter, accessid in lower case, does not clash with it.
     */
    private int Accessid;

    private List<DataBean> data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getAccessid() {
        return Accessid;
    }

    public void setAccessid(int accessid) {
        Accessid = accessid;
    }

    public List<DataBean> getData() {
        // When data is null, a fresh empty list is built on every call and never assigned. Items
        // added to that returned list are lost, and the next call returns another empty list. To
        // populate the data, build a list and pass it to setData; once it is set, the stored
        // reference itself is returned.
        if (data==null){
            return new ArrayList<>();
        }
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String create_time_name;
        private String chinese_num;

        private String otc_class_text;

        private String diagnosis;

        private String sex;

        private String otc_class;

        private String state;

        /**
         * patienName and patientName are two separate fields with separate accessors; only
         * getPatientName replaces null with an empty string, while getPatienName returns null as
         * stored.
         */
        private String patienName;

        private String the_img;

        private String askIUID;

        private String patientName;

        /**
         * A primitive double that reads 0.0 when unset, whereas each DrugMVBean price is kept as a
         * String and is not converted here.
         */
        private double drug_money;

        private String askdrugheadid;

        private List<DrugMVBean> DrugMV;

        public String getCreate_time_name() {
            return create_time_name;
        }

        public void setCreate_time_name(String create_time_name) {
            this.create_time_name = create_time_name;
        }

        public String getChinese_num() {
            return chinese_num;
        }

        public void setChinese_num(String chinese_num) {
            this.chinese_num = chinese_num;
        }

        public String getOtc_class_text() {
            return otc_class_text;
        }

        public void setOtc_class_text(String otc_class_text) {
            this.otc_class_text = otc_class_text;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getOtc_class() {
            return otc_class;
        }

        public void setOtc_class(String otc_class) {
            this.otc_class = otc_class;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPatienName() {
            return patienName;
        }

        public void setPatienName(String patienName) {
            this.patienName = patienName;
        }

        public String getThe_img() {
            return the_img;
        }

        public void setThe_img(String the_img) {
            this.the_img = the_img;
        }

        public String getAskIUID() {
            return askIUID;
        }

        public void setAskIUID(String askIUID) {
            this.askIUID = askIUID;
        }

        public String getPatientName() {
            // Null becomes "", so a record built without setPatientName reads back as an empty
            // string, and getPatientName().length() gives 0 instead of throwing
            // NullPointerException.
            if (patientName==null){
                return "";
            }
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public double getDrug_money() {
            return drug_money;
        }

        public void setDrug_money(double drug_money) {
            this.drug_money = drug_money;
        }

        public String getAskdrugheadid() {
            // Follows the same null-to-empty rule as getPatientName; a non-null value, even an
            // empty one, is returned unchanged.
            if (askdrugheadid==null){
                return  "";
            }
            return askdrugheadid;
        }

        public void setAskdrugheadid(String askdrugheadid) {
            this.askdrugheadid = askdrugheadid;
        }

        public List<DrugMVBean> getDrugMV() {
            // Follows the same rule as getData: a null list yields a new, unattached empty
            // ArrayList on each call.
            if (DrugMV==null){
                return new ArrayList<>();
            }
            return DrugMV;
        }

        public void setDrugMV(List<DrugMVBean> DrugMV) {
            this.DrugMV = DrugMV;
        }

        /**
         * Each drug line keeps its quantities and price as Strings exactly as set; nothing here
         * parses or sums them.
         */
        public static class DrugMVBean {
            private String name;
            private String west_num;
            private String china_num;
            private String price;
            private String the_note;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getThe_note() {
                return the_note;
            }

            public void setThe_note(String the_note) {
                this.the_note = the_note;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getWest_num() {
                return west_num;
            }

            public void setWest_num(String west_num) {
                this.west_num = west_num;
            }

            public String getChina_num() {
                return china_num;
            }

            public void setChina_num(String china_num) {
                this.china_num = china_num;
            }
        }
    }

}
