/*
 * Holds five String fields. Each setter stores its argument unchanged and each getter returns it;
 * every field is null until set, and nothing is validated.
 */
package com.example.doctorclient.event;

public class DoctorBean {

    private String hospital;
    /**
     * A single String, spelled lables as it stands in its accessors; no splitting or parsing
     * happens here, so callers handle any structure it carries.
     */
    private String lables;
    private String name;
    private String person_img;
    private String the_level;

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getLables() {
        return lables;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPerson_img() {
        return person_img;
    }

    public void setPerson_img(String person_img) {
        this.person_img = person_img;
    }

    public String getThe_level() {
        return the_level;
    }

    public void setThe_level(String the_level) {
        this.the_level = the_level;
    }


}
