/*
 * Holds three string values, drugHeadId, name and the_class, behind plain getters and setters;
 * nothing is validated, so each field stays null until its setter is called.
 */
package com.example.doctorclient.event;

public class DrugSavePostBean {
    private String drugHeadId;
    private  String name;
    private String the_class;

    public String getDrugHeadId() {
        return drugHeadId;
    }

    public void setDrugHeadId(String drugHeadId) {
        this.drugHeadId = drugHeadId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }
}
