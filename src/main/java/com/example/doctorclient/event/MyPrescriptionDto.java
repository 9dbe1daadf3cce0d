/*
 * Describes prescription rows through nested static classes only; the outer class has no fields,
 * so DataBean is used directly. Each DataBean holds an id, a patient name, an image, a state
 * string, two double amounts and a list of DrugMVBean lines, and each DrugMVBean holds one drug's
 * name, spec, image, unit, quantity and price.
 */
package com.example.doctorclient.event;

import java.util.List;

public class MyPrescriptionDto {


    public static class DataBean {

        private String askdrugheadid;
        private String patienName;
        private String the_img;
        /**
         * state is a free string, so nothing here limits it to a fixed set of values.
         */
        private String state;
        /**
         * brokerage and drug_money are binary doubles, so adding them can show rounding; for
         * example 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double brokerage;
        private double drug_money;
        /**
         * The field name starts with a capital letter and the accessors are getDrugMV and
         * setDrugMV; the list is stored and returned as the same reference.
         */
        private List<DrugMVBean> DrugMV;

        public String getAskdrugheadid() {
            return askdrugheadid;
        }

        public void setAskdrugheadid(String askdrugheadid) {
            this.askdrugheadid = askdrugheadid;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public double getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(double brokerage) {
            this.brokerage = brokerage;
        }

        public double getDrug_money() {
            return drug_money;
        }

        public void setDrug_money(double drug_money) {
            this.drug_money = drug_money;
        }

        public List<DrugMVBean> getDrugMV() {
            return DrugMV;
        }

        public void setDrugMV(List<DrugMVBean> DrugMV) {
            this.DrugMV = DrugMV;
        }

        public static class DrugMVBean {

            private String name;
            private String the_spec;
            private String the_img;
            private String the_unit;
            /**
             * drug_num is a string, not a number, so the quantity must be parsed before any
             * arithmetic with price.
             */
            private String drug_num;
            private double price;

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

            public String getThe_img() {
                return the_img;
            }

            public void setThe_img(String the_img) {
                this.the_img = the_img;
            }

            public String getThe_unit() {
                return the_unit;
            }

            public void setThe_unit(String the_unit) {
                this.the_unit = the_unit;
            }

            public String getDrug_num() {
                return drug_num;
            }

            public void setDrug_num(String drug_num) {
                this.drug_num = drug_num;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
