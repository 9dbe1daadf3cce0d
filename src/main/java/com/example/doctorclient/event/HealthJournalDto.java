/*
 * Wraps a list of journal records with the status fields around them: code, msg, url, wait,
 * Accessid and data2 on the outer class, and one DataBean per entry in data. The list field starts
 * null, so callers must check it before iterating; an empty list and a missing one are distinct
 * states. Setters store given values and references as they are, with no validation or copying.
 */
package com.example.doctorclient.event;

import java.util.List;

public class HealthJournalDto {
    private int Accessid;
    private int code;
    /**
     * setData keeps the caller's list reference, so adding or removing entries in that list
     * afterwards changes what getData() returns.
     */
    private List<DataBean> data;
    /**
     * Object-typed like url, so its runtime type must be checked before casting.
     */
    private Object data2;
    private String msg;
    private Object url;
    private int wait;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
     * The capitalised field name means the parameter does not shadow it, so plain assignment
     * writes the field.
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
     * Has the same fields as HealthJournalDetailsDto.DataBean except the Imgs list, which is
     * absent here; as a non-static inner class, each instance needs an enclosing HealthJournalDto.
     */
    public class DataBean {
        /**
         * Measurement fields of int type default to 0, so a stored 0 and an unset value cannot be
         * told apart.
         */
        private int ArmCircumference;
        private String Breakfast;
        private String CreateDate;
        private int DefecationCount;
        private String Dinner;
        /**
         * Weights are Strings, so any text is accepted and callers must parse them themselves
         * before arithmetic.
         */
        private String EveningWeight;
        private int Hips;
        private int ID;
        /**
         * Each entry has only this single Img string and no multi-image list.
         */
        private String Img;
        private String Lunch;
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
    }
}
