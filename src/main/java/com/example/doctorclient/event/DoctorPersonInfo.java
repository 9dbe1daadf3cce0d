/*
 * Wraps a single nested DataBean of five Strings: name, the_img, sex, sexid and person_img.
 */
package com.example.doctorclient.event;

public class DoctorPersonInfo {

    /**
     * Null until setData, so readers must check getData before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String the_img;
        /**
         * sex and sexid are separate Strings; setting one never updates the other, so callers must
         * keep them in step.
         */
        private String sex;
        private String sexid;
        /**
         * The two image fields are independent Strings with no format check.
         */
        private String person_img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThe_img() {
            return the_img;
        }

        public void setThe_img(String the_img) {
            this.the_img = the_img;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexid() {
            return sexid;
        }

        public void setSexid(String sexid) {
            this.sexid = sexid;
        }

        public String getPerson_img() {
            return person_img;
        }

        public void setPerson_img(String person_img) {
            this.person_img = person_img;
        }
    }
}
