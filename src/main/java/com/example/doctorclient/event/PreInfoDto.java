package com.example.doctorclient.event;

public class PreInfoDto {


    public static class DataBean {


        public static class DrugMVBean {

            private String name;
            private String the_spec;
            private double drug_num;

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
