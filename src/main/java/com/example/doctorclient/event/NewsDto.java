/*
 * A flat record of one news item. It has a title, author field, body text fields and image string,
 * plus several fields typed Object whose runtime type is fixed only by whatever stored them. It
 * declares no constructor, so Java provides a public no-argument one and every field starts as
 * null.
 */
package com.example.doctorclient.event;

public class NewsDto {

    private String IUID;
    private String the_title;
    private String the_man;
    private String create_time;
    /**
     * create_time_stamp, the_note, departid, doctorMV, DateStart, EndDate and Accessid are all
     * Object. To use one, test it with instanceof before casting, because a cast to the wrong type
     * throws ClassCastException at run time.
     */
    private Object create_time_stamp;
    private Object the_note;
    private String the_memo;
    private String doctorid;
    private Object departid;
    private String the_class;
    private String the_img;
    private Object doctorMV;
    private Object DateStart;
    private Object EndDate;
    private Object Accessid;
    private String show_text;

    /**
     * The getter and setter use the same capitalised name as the field, so getIUID returns exactly
     * what setIUID stored.
     */
    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getThe_title() {
        return the_title;
    }

    public void setThe_title(String the_title) {
        this.the_title = the_title;
    }

    public String getThe_man() {
        return the_man;
    }

    public void setThe_man(String the_man) {
        this.the_man = the_man;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Object getCreate_time_stamp() {
        return create_time_stamp;
    }

    public void setCreate_time_stamp(Object create_time_stamp) {
        this.create_time_stamp = create_time_stamp;
    }

    public Object getThe_note() {
        return the_note;
    }

    public void setThe_note(Object the_note) {
        this.the_note = the_note;
    }

    public String getThe_memo() {
        return the_memo;
    }

    public void setThe_memo(String the_memo) {
        this.the_memo = the_memo;
    }

    public String getDoctorid() {
        return doctorid;
    }

    public void setDoctorid(String doctorid) {
        this.doctorid = doctorid;
    }

    public Object getDepartid() {
        return departid;
    }

    public void setDepartid(Object departid) {
        this.departid = departid;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }

    public Object getDoctorMV() {
        return doctorMV;
    }

    public void setDoctorMV(Object doctorMV) {
        this.doctorMV = doctorMV;
    }

    public Object getDateStart() {
        return DateStart;
    }

    /**
     * The parameter is lowercase dateStart while the field is DateStart, so the bare assignment
     * reaches the field. setEndDate and setAccessid work the same way.
     */
    public void setDateStart(Object dateStart) {
        DateStart = dateStart;
    }

    public Object getEndDate() {
        return EndDate;
    }

    public void setEndDate(Object endDate) {
        EndDate = endDate;
    }

    public Object getAccessid() {
        return Accessid;
    }

    public void setAccessid(Object accessid) {
        Accessid = accessid;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }
}
