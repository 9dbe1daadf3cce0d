/*
 * Defines rows only through nested static classes: the outer class has no fields, DataBean holds a
 * list of AskDrugMVBean entries, and each entry describes one drug by name, quantity, company,
 * spec and image strings.
 */
package com.example.doctorclient.event;

import java.util.List;

public class PrescriptionListDto {


    public static class DataBean {

        /**
         * The capitalised field name is paired with getAskDrugMV and setAskDrugMV, and the list
         * reference passes through unchanged.
         */
        private List<AskDrugMVBean> AskDrugMV;

        public List<AskDrugMVBean> getAskDrugMV() {
            return AskDrugMV;
        }

        public void setAskDrugMV(List<AskDrugMVBean> AskDrugMV) {
            this.AskDrugMV = AskDrugMV;
        }

        public static class AskDrugMVBean {

            private String drug_name;
            /**
             * drug_num is a string, so a quantity needs parsing before arithmetic; all five entry
             * fields default to null.
             */
            private String drug_num;
            private String the_company;
            private String the_spec;
            private String the_img;

            public String getDrug_name() {
                return drug_name;
            }

            public void setDrug_name(String drug_name) {
                this.drug_name = drug_name;
            }

            public String getDrug_num() {
                return drug_num;
            }

            public void setDrug_num(String drug_num) {
                this.drug_num = drug_num;
            }

            public String getThe_company() {
                return the_company;
            }

            public void setThe_company(String the_company) {
                this.the_company = the_company;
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
        }
    }
}
