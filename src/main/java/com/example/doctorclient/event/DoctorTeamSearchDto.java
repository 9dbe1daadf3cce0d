/*
 * Holds a userid, name, the_img, the_level, hospital, the_spec and an integer the_star. Each sits
 * behind a plain getter and setter that store and return the value unchanged.
 */
package com.example.doctorclient.event;

public class DoctorTeamSearchDto {

    /**
     * Every string field starts null, and no getter substitutes a default.
     */
    private String userid;
    private String name;
    private String the_img;
    private String the_level;
    private String hospital;
    /**
     * Has no initializer, so it reads 0 until set. Being an int, it cannot hold a fractional or
     * absent value, so an unset star cannot be told apart from an explicit 0.
     */
    private int the_star;
    private String the_spec;

    public String getThe_spec() {
        return the_spec;
    }

    public void setThe_spec(String the_spec) {
        this.the_spec = the_spec;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public int getThe_star() {
        return the_star;
    }

    public void setThe_star(int the_star) {
        this.the_star = the_star;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getThe_level() {
        return the_level;
    }

    public void setThe_level(String the_level) {
        this.the_level = the_level;
    }
}
