/*
 * Nests data three levels deep: the outer object holds Accessid, code and wait as ints plus a
 * HomeBean, HomeBean holds a list of HomeAskHeadBean, and each entry stores ask and user
 * identifiers, chat text, image strings and an optional PatientMV with a name. Reading an entry
 * goes through getData(), then getAsk(), then get(i), and each step can yield null when its part
 * was never set, so callers must check every level. No member computes anything; every value is
 * stored and returned as given.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class HomeAskHeadDto {

    /**
     * Accessid is capitalised; its setter needs this. because the parameter has the same name, and
     * without it the assignment would change only the parameter.
     */
    private int Accessid;
    /**
     * code and wait are int, so both read 0 until set.
     */
    private int code;
    private int wait;
    private HomeBean data;

    public int getAccessid() {
        return Accessid;
    }

    public void setAccessid(int Accessid) {
        this.Accessid = Accessid;
    }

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

    public HomeBean getData() {
        return data;
    }

    public void setData(HomeBean data) {
        this.data = data;
    }

    /**
     * HomeBean is a static nested class, so it can be created without an enclosing HomeAskHeadDto;
     * its ask list stays null, not empty, until setAsk is called.
     */
    public static class HomeBean {

        private ArrayList<HomeAskHeadBean> ask;

        public ArrayList<HomeAskHeadBean> getAsk() {
            return ask;
        }

        public void setAsk(ArrayList<HomeAskHeadBean> ask) {
            this.ask = ask;
        }


    }

    /**
     * Also static nested; all its ids are String, while ask_flag is int and reads 0 until set.
     */
    public static class HomeAskHeadBean  {

        private String askIUID;
        private int ask_flag;
        private String askid;
        private String chat_note;
        private String patientid;
        private String the_img;
        private String to_user_img;
        private String to_user_name;
        private String userid;
        private String ill_note;
        private String IUID;
        private String touserid;
        private String session_id;

        public String getTouserid() {
            return touserid;
        }

        public void setTouserid(String touserid) {
            this.touserid = touserid;
        }

        public String getIUID() {
            return IUID;
        }

        public void setIUID(String IUID) {
            this.IUID = IUID;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public void setTo_user_name(String to_user_name) {
            this.to_user_name = to_user_name;
        }

        public String getTo_user_img() {
            return to_user_img;
        }

        public void setTo_user_img(String to_user_img) {
            this.to_user_img = to_user_img;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getAskid() {
            return askid;
        }

        public void setAskid(String askid) {
            this.askid = askid;
        }

        public String getChat_note() {
            return chat_note;
        }

        public void setChat_note(String chat_note) {
            this.chat_note = chat_note;
        }

        public String getThe_img() {
            return the_img;
        }

        public void setThe_img(String the_img) {
            this.the_img = the_img;
        }

        /**
         * Returns the PatientMV field declared further down; where a field sits in the class body
         * does not affect access to it.
         */
        public PatientMV getPatientMV() {
            return PatientMV;
        }

        public void setPatientMV(PatientMV PatientMV) {
            this.PatientMV = PatientMV;
        }


        /**
         * PatientMV is an inner class, not static, so each instance is bound to an enclosing
         * HomeAskHeadBean and must be created as bean.new PatientMV(); its implicit constructor
         * takes that enclosing instance, so it has no true no-argument constructor.
         */
        public class PatientMV {


            private String name;
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }


        /**
         * The field shares its name with its type; Java keeps type names and variable names apart,
         * and setPatientMV needs this. to write the field because its parameter also uses that
         * name.
         */
        private PatientMV PatientMV;

        public String getIll_note() {
            return ill_note;
        }

        public void setIll_note(String ill_note) {
            this.ill_note = ill_note;
        }

        public int getAsk_flag() {
            return ask_flag;
        }

        public void setAsk_flag(int ask_flag) {
            this.ask_flag = ask_flag;
        }

        public String getAskIUID() {
            return askIUID;
        }

        public void setAskIUID(String askIUID) {
            this.askIUID = askIUID;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPatientid() {
            return patientid;
        }

        public void setPatientid(String patientid) {
            this.patientid = patientid;
        }

    }
}
