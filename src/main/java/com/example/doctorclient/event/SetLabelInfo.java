/*
 * One member of a SetLabelDto group: patientid, name and head_img strings, all plain fields with
 * getters, setters and no checks.
 */
package com.example.doctorclient.event;

public class SetLabelInfo {

    private String patientid;
    private String name;
    private String head_img;

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
