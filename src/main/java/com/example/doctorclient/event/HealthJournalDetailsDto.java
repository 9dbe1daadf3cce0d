/*
 * Wraps a single journal record with the status fields around it: code, msg, url, wait, Accessid
 * and data2 sit on the outer class, and the record itself is a DataBean in data. Callers read the
 * status values from the outer object and then take getData() for the record. getData() returns
 * null until setData is called, so check it before use. Nothing here validates, converts or copies
 * values; every setter stores what it is given.
 */
package com.example.doctorclient.event;

import java.util.List;

public class HealthJournalDetailsDto {
    private int Accessid;
    private int code;
    /**
     * Holds one record, unlike HealthJournalDto, which keeps a List of a same-shaped DataBean; the
     * two inner classes are separate types and not interchangeable.
     */
    private DataBean data;
    /**
     * Typed as Object, so whatever is stored comes back uncast; callers must check its runtime
     * type before casting.
     */
    private Object data2;
    private String msg;
    /**
     * Also Object; a caller casting the returned value to String gets a ClassCastException if
     * another type was stored.
     */
    private Object url;
    private int wait;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public int getAccessid() {
        return Accessid;
    }

    /**
     * The field starts with a capital letter, so the parameter accessid does not shadow it and no
     * this. prefix is needed.
     */
    public void setAccessid(int accessid) {
        Accessid = accessid;
    }

    public Object getData2() {
        return data2;
    }

    public void setData2(Object data2) {
        this.data2 = data2;
    }

    /**
     * Non-static inner class: each DataBean instance is bound to an enclosing
     * HealthJournalDetailsDto, so creating one directly takes outer.new DataBean().
     */
    public class DataBean {
        /**
         * Measurements such as this, Hips, ThighCircumference and Waistline are ints, so
         * fractional values cannot be held and unset ones read as 0.
         */
        private int ArmCircumference;
        private String Breakfast;
        private String CreateDate;
        private int DefecationCount;
        private String Dinner;
        private String EveningWeight;
        private int Hips;
        private int ID;
        private String Img;
        /**
         * Holds several image strings beside the single Img field; it starts null, not empty.
         */
        private List<String> Imgs;
        private String Lunch;
        /**
         * Both weights are kept as Strings while the circumferences are ints, so any numeric use
         * needs parsing by the caller.
         */
        private String MorningWeight;
        private int MotionCount;
        private String Remark;
        private int ThighCircumference;
        private String UserId;
        private int Waistline;

        public int getArmCircumference() {
            return ArmCircumference;
        }

        public void setArmCircumference(int armCircumference) {
            ArmCircumference = armCircumference;
        }

        public String getBreakfast() {
            return Breakfast;
        }

        public void setBreakfast(String breakfast) {
            Breakfast = breakfast;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        public int getDefecationCount() {
            return DefecationCount;
        }

        public void setDefecationCount(int defecationCount) {
            DefecationCount = defecationCount;
        }

        public String getDinner() {
            return Dinner;
        }

        public void setDinner(String dinner) {
            Dinner = dinner;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public int getHips() {
            return Hips;
        }

        public void setHips(int hips) {
            Hips = hips;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getMotionCount() {
            return MotionCount;
        }

        public void setMotionCount(int motionCount) {
            MotionCount = motionCount;
        }

        public int getThighCircumference() {
            return ThighCircumference;
        }

        public void setThighCircumference(int thighCircumference) {
            ThighCircumference = thighCircumference;
        }

        public int getWaistline() {
            return Waistline;
        }

        public void setWaistline(int waistline) {
            Waistline = waistline;
        }

        public String getLunch() {
            return Lunch;
        }

        public void setLunch(String lunch) {
            Lunch = lunch;
        }

        public String getEveningWeight() {
            return EveningWeight;
        }

        public void setEveningWeight(String eveningWeight) {
            EveningWeight = eveningWeight;
        }

        public String getMorningWeight() {
            return MorningWeight;
        }

        public void setMorningWeight(String morningWeight) {
            MorningWeight = morningWeight;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public List<String> getImgs() {
            return Imgs;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getImgs().
         */
        public void setImgs(List<String> imgs) {
            Imgs = imgs;
        }
    }
}
