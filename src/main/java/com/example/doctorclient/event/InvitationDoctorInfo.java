/*
 * Holds one entry of six strings (IUID, head_img, msg, nicename, RegistrationTime and the_level)
 * and an int invite_points that reads 0 until set. Each value is stored and returned as given,
 * with no checks or conversions.
 */
package com.example.doctorclient.event;

public class InvitationDoctorInfo {
    private String IUID;
    private String head_img;
    private int invite_points;
    private String msg;
    private String nicename;

    public String getRegistrationTime() {
        return RegistrationTime;
    }

    /**
     * Assigns the capitalised RegistrationTime field by bare name; the parameter registrationTime
     * differs in case, so it does not shadow the field and the field is written.
     */
    public void setRegistrationTime(String registrationTime) {
        RegistrationTime = registrationTime;
    }
    private String RegistrationTime;
    /**
     * the_level is a String, so any level value is kept as text with no range check or ordering.
     */
    private String the_level;

    public String getThe_level() {
        return the_level;
    }

    public void setThe_level(String the_level) {
        this.the_level = the_level;
    }


    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getInvite_points() {
        return invite_points;
    }

    public void setInvite_points(int invite_points) {
        this.invite_points = invite_points;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNicename() {
        return nicename;
    }

    public void setNicename(String nicename) {
        this.nicename = nicename;
    }
}
