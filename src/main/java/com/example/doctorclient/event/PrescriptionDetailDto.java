/*
 * Only nests DataBean, which itself only nests DrugMVBean; neither outer class declares fields, so
 * DrugMVBean is the one type that holds data.
 */
package com.example.doctorclient.event;

public class PrescriptionDetailDto {


    public static class DataBean {


        /**
         * One drug line with name, spec, image, a num_note string, a quantity and a price.
         */
        public static class DrugMVBean {

            private String name;
            private String the_spec;
            private String the_img;
            /**
             * num_note and drug_num are both strings, so any numeric quantity needs parsing before
             * use with the double price.
             */
            private String num_note;
            private String drug_num;
            /**
             * price is a double that defaults to 0.0 when never set, so a zero price and a missing
             * one look the same.
             */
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

            public String getNum_note() {
                return num_note;
            }

            public void setNum_note(String num_note) {
                this.num_note = num_note;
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
