/*
 * Holds one patient entry with id, name, image and session id strings plus a select flag. It
 * implements Serializable without a serialVersionUID, so the runtime computes one from the class
 * shape and changing the fields changes it.
 */
package com.example.doctorclient.event;

import java.io.Serializable;

public class PatiensInfo implements Serializable {

    private String patientid;
    private String name;
    private String img;
    private String session_id;
    /**
     * Defaults to false; only setSelect changes it.
     */
    private boolean select;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
