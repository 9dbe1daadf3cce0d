/*
 * Exposes an inquiry record as read-only data: the outer class and DataBean declare getters only,
 * so values can be read but not changed through their methods. DataBean links to a PatientMVBean
 * for the patient fields, a HistoryBean list and a DrugsInfo list; any of these references is null
 * if never filled. PatientMVBean mixes getter-only fields with name, sex and age_year, which also
 * have setters.
 */
package com.example.doctorclient.event;

import java.util.List;

/**
 * 一次问诊：患者病情、医生的诊断和描述、本次问诊开的处方、患者以往的问诊
 */
public class InquiryDetailDto {
    /**
     * code defaults to 0 and msg and data to null, since no constructor or setter assigns them.
     */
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
        private String askid;
        private String session_id;
        private String touserid;
        private String patientid;
        private String to_user_name;
        /**
         * ask_flag and start_message are ints, so an absent value reads as 0 and cannot be told
         * apart from a stored 0.
         */
        private int ask_flag;
        private String ill_note;
        /**
         * imgs is returned as the same List object, so a caller that changes it changes this
         * record.
         */
        private List<String> imgs;
        private String diagnosis;
        private String doc_description;
        private int start_message;
        /**
         * The field is named PatientMV with a capital P, unlike its neighbours; getPatientMV
         * returns it unchanged.
         */
        private PatientMVBean PatientMV;
        private List<HistoryBean> history;
        /**
         * drugs and history are lists that may be null; check before iterating.
         */
        private List<DrugsInfo> drugs;

        public String getAskid() {
            return askid;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getTouserid() {
            return touserid;
        }

        public String getPatientid() {
            return patientid;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public int getAsk_flag() {
            return ask_flag;
        }

        public String getIll_note() {
            return ill_note;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getDoc_description() {
            return doc_description;
        }

        public int getStart_message() {
            return start_message;
        }

        public PatientMVBean getPatientMV() {
            return PatientMV;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public List<DrugsInfo> getDrugs() {
            return drugs;
        }

        /**
         * Static nested class holding two diagnosis Strings, each with a getter and a setter,
         * unlike the getter-only DataBean.
         */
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
            private String weight;
            /**
             * weight, allergy_note, med_family and med_history have getters but no setters, so
             * only name, sex and age_year can be changed through methods; age_year and weight are
             * Strings and need parsing for arithmetic.
             */
            private String allergy_note;
            private String med_family;
            private String med_history;

            public String getWeight() {
                return weight;
            }

            public String getAllergy_note() {
                return allergy_note;
            }

            public String getMed_family() {
                return med_family;
            }

            public String getMed_history() {
                return med_history;
            }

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
