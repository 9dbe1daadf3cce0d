/*
 * Holds userid, captain_id, doctor_name and head_img strings plus a boolean current flag, with
 * plain accessors.
 */
package com.example.doctorclient.event;

public class UserListDto {

    private String userid;
    private String captain_id;
    private String doctor_name;
    private String head_img;
    /**
     * A primitive boolean read through isCurrent, so it starts false and has no unset state;
     * nothing in this class ensures that only one entry is current.
     */
    private boolean current;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCaptain_id() {
        return captain_id;
    }

    public void setCaptain_id(String captain_id) {
        this.captain_id = captain_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
