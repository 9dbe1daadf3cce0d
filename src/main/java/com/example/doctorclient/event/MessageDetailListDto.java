/*
 * Models one chat-detail response as nested static classes: the outer object carries code and msg
 * beside a single DataBean, and DataBean in turn holds an AskBean, a list of ListBean entries and
 * a list of DrugType entries. Readers walk from getData down to these nested parts, so each step
 * can yield null when a field was never set. All members are plain fields with getters and setters
 * that neither copy nor validate their values.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

/**
 * 一页聊天记录：会话的患者和当前问诊、消息（从旧到新）、可开的处方类型
 */
public class MessageDetailListDto {

    /**
     * Integer status of the response; as a primitive it reads 0 when never set, so a 0 cannot be
     * told apart from an absent value.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response; its three parts are independent fields and any of them may be null.
     */
    public static class DataBean {

        private AskBean ask;
        /**
         * Stored as an ArrayList, and the getter hands back that same list, so callers appending
         * to it change this object.
         */
        private ArrayList<ListBean> list;
        private ArrayList<DrugType> drug_type;

        public AskBean getAsk() {
            return ask;
        }

        public void setAsk(AskBean ask) {
            this.ask = ask;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public ArrayList<DrugType> getDrug_type() {
            return drug_type;
        }

        public void setDrug_type(ArrayList<DrugType> drug_type) {
            this.drug_type = drug_type;
        }

        /**
         * Identifies the conversation partner by id and name and carries patient and ask ids as
         * strings, plus two int flags that this class stores without interpreting.
         */
        public static class AskBean {
            private String touserid;
            private String patientid;
            private String to_user_name;
            private String askid;
            /**
             * Both int flags default to 0 when unset, the same as the outer code.
             */
            private int ask_flag;
            private int stars_flag;

            public String getTouserid() {
                return touserid;
            }

            public void setTouserid(String touserid) {
                this.touserid = touserid;
            }

            public String getPatientid() {
                return patientid;
            }

            public void setPatientid(String patientid) {
                this.patientid = patientid;
            }

            public String getTo_user_name() {
                return to_user_name;
            }

            public void setTo_user_name(String to_user_name) {
                this.to_user_name = to_user_name;
            }

            public String getAskid() {
                return askid;
            }

            public void setAskid(String askid) {
                this.askid = askid;
            }

            public int getAsk_flag() {
                return ask_flag;
            }

            public void setAsk_flag(int ask_flag) {
                this.ask_flag = ask_flag;
            }

            public int getStars_flag() {
                return stars_flag;
            }

            public void setStars_flag(int stars_flag) {
                this.stars_flag = stars_flag;
            }
        }

        /**
         * One selectable type with an id, a name and an image string.
         */
        public static class DrugType {

            private String id;
            private String name;
            private String the_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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
        }

        /**
         * One entry of the list: sender id and image, two int flags, the text, a time string and
         * an ExtendBean object.
         */
        public static class ListBean {
            private String userid;
            private String user_img;
            /**
             * the_class and sys_flag are ints that default to 0; this class assigns them no
             * meaning and checks no range.
             */
            private int the_class;
            private int sys_flag;
            private String chat_note;
            private String time_name;
            /**
             * May be null when absent; getExtendObj returns it without a fallback, so callers
             * should check before using it.
             */
            private ExtendBean extendObj;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public int getThe_class() {
                return the_class;
            }

            public void setThe_class(int the_class) {
                this.the_class = the_class;
            }

            public int getSys_flag() {
                return sys_flag;
            }

            public void setSys_flag(int sys_flag) {
                this.sys_flag = sys_flag;
            }

            public String getChat_note() {
                return chat_note;
            }

            public void setChat_note(String chat_note) {
                this.chat_note = chat_note;
            }

            public String getTime_name() {
                return time_name;
            }

            public void setTime_name(String time_name) {
                this.time_name = time_name;
            }

            public ExtendBean getExtendObj() {
                return extendObj;
            }

            public void setExtendObj(ExtendBean extendObj) {
                this.extendObj = extendObj;
            }
        }
    }
}
