package com.example.doctorclient.event;

public class InquiryDetailDto {


    public static class DataBean {


        public static class DiagnosisMVBean {

            private String diagnose_note;
            private String diagnose_zheng;

            public String getDiagnose_note() {
                return diagnose_note;
            }

            public void setDiagnose_note(String diagnose_note) {
                this.diagnose_note = diagnose_note;
            }

            public String getDiagnose_zheng() {
                return diagnose_zheng;
            }

            public void setDiagnose_zheng(String diagnose_zheng) {
                this.diagnose_zheng = diagnose_zheng;
            }
        }

        public static class PatientMVBean {

            private String name;
            private String sex;
            private String age_year;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge_year() {
                return age_year;
            }

            public void setAge_year(String age_year) {
                this.age_year = age_year;
            }
        }
    }
}
