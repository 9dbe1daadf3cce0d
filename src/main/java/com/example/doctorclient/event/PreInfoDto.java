/*
 * The outer fields and the DataBean fields have getters but no setters, so code outside these
 * classes cannot assign them through methods; DrugMVBean, by contrast, offers setters for most of
 * its fields.
 */
package com.example.doctorclient.event;

import java.util.List;

/**
 * 开处方前的信息：患者过敏史，以及上次给该患者开的药（复诊续方）
 */
public class PreInfoDto {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String allergy_note;
        private List<DrugMVBean> DrugMV;

        public String getAllergy_note() {
            return allergy_note;
        }

        public List<DrugMVBean> getDrugMV() {
            return DrugMV;
        }


        public static class DrugMVBean {

            private String drugid;
            /**
             * west_flag has a getter but no setter, unlike its sibling fields, and is a string
             * rather than a boolean.
             */
            private String west_flag;
            private String name;
            private String the_spec;
            /**
             * drug_num is a double here, so fractional quantities such as 1.5 are held as numbers,
             * unlike the string quantity in other prescription classes.
             */
            private double drug_num;

            public String getDrugid() {
                return drugid;
            }

            public void setDrugid(String drugid) {
                this.drugid = drugid;
            }

            public String getWest_flag() {
                return west_flag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThe_spec() {
                return the_spec;
            }

            public void setThe_spec(String the_spec) {
                this.the_spec = the_spec;
            }

            public double getDrug_num() {
                return drug_num;
            }

            public void setDrug_num(double drug_num) {
                this.drug_num = drug_num;
            }
        }
    }
}
