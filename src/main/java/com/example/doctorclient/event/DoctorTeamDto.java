/*
 * Holds one record tying a userid to a doctor: two time strings, ids, display strings
 * (doctor_name, nice_name, hospital, the_level, head_img), an integer normal_flag, and
 * doctor_corpsId and Id. Every field sits behind a plain getter and setter with no checks, parsing
 * or conversion, so values come back exactly as they were stored.
 */
package com.example.doctorclient.event;

public class DoctorTeamDto {

    /**
     * create_time and accept_time stay raw strings and are never parsed or format-checked here.
     * Any ordering done on them is text comparison.
     */
    private String create_time;
    private String accept_time;
    private String userid;
    private String doctor_id;
    private String doctor_name;
    private String nice_name;
    private String hospital;
    private String the_level;
    private String head_img;
    /**
     * Starts at -1 rather than the int default of 0. A record whose setter was never called reads
     * -1, which stays distinct from an explicit 0.
     */
    private int normal_flag = -1;
    private String doctor_corpsId;
    /**
     * Unlike the other fields, Id begins with a capital letter. Its accessors are getId/setId, so
     * by JavaBeans naming the property is seen as "id" while the field itself is "Id".
     */
    private String Id;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getNice_name() {
        return nice_name;
    }

    public void setNice_name(String nice_name) {
        this.nice_name = nice_name;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getThe_level() {
        return the_level;
    }

    public void setThe_level(String the_level) {
        this.the_level = the_level;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getNormal_flag() {
        return normal_flag;
    }

    public void setNormal_flag(int normal_flag) {
        this.normal_flag = normal_flag;
    }

    public String getDoctor_corpsId() {
        return doctor_corpsId;
    }

    public void setDoctor_corpsId(String doctor_corpsId) {
        this.doctor_corpsId = doctor_corpsId;
    }

    public String getId() {
        return Id;
    }

    /**
     * The parameter id differs from the field Id only by case, so the assignment resolves to the
     * field without a this qualifier.
     */
    public void setId(String id) {
        Id = id;
    }
}
