/*
 * Holds one flat record of name, identity, hospital, department, level, range and certificate
 * fields. Each setter stores its argument unchanged and each getter returns it, with no
 * validation, copying or derived values. All 17 fields are reference types and stay null until
 * set: 14 are Strings and three are typed Object.
 */
package com.example.doctorclient.event;

public class DoctorAuditInfo {

    private String card_type;
    private String id_card;
    private String qualify_img;
    private String name;
    private String practicing_hospital_name;
    private String departName;
    private String the_level;
    private String hospital;
    /**
     * Typed Object while qualify_img is a String, so callers must test the value with instanceof
     * before casting, or risk a ClassCastException.
     */
    private Object qualify_img2;
    /**
     * Kept separately from practicing_range; setting either field never updates the other, so a
     * caller that changes one must set the matching one too.
     */
    private String practicing_range_name;
    private String practicing_range;
    /**
     * A String, whereas its sibling qualify_img2 is typed Object, so the two second-image values
     * are read differently.
     */
    private String practicing_certificate2;
    private String levelid;
    private String practicing_certificate;
    private String departid;
    /**
     * practicingid and qualifyid are typed Object, so their getters return whatever was stored,
     * and callers must check the runtime type before treating them as text or numbers.
     */
    private Object practicingid;
    private Object qualifyid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public Object getPracticingid() {
        return practicingid;
    }

    public void setPracticingid(Object practicingid) {
        this.practicingid = practicingid;
    }

    public Object getQualifyid() {
        return qualifyid;
    }

    public void setQualifyid(Object qualifyid) {
        this.qualifyid = qualifyid;
    }

    public String getThe_level() {
        return the_level;
    }

    public void setThe_level(String the_level) {
        this.the_level = the_level;
    }

    public String getPracticing_range_name() {
        return practicing_range_name;
    }

    public void setPracticing_range_name(String practicing_range_name) {
        this.practicing_range_name = practicing_range_name;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid;
    }

    public String getLevelid() {
        return levelid;
    }

    public void setLevelid(String levelid) {
        this.levelid = levelid;
    }

    public String getPracticing_range() {
        return practicing_range;
    }

    public void setPracticing_range(String practicing_range) {
        this.practicing_range = practicing_range;
    }

    public String getPracticing_hospital_name() {
        return practicing_hospital_name;
    }

    public void setPracticing_hospital_name(String practicing_hospital_name) {
        this.practicing_hospital_name = practicing_hospital_name;
    }

    public String getQualify_img() {
        return qualify_img;
    }

    public void setQualify_img(String qualify_img) {
        this.qualify_img = qualify_img;
    }

    public Object getQualify_img2() {
        return qualify_img2;
    }

    public void setQualify_img2(Object qualify_img2) {
        this.qualify_img2 = qualify_img2;
    }

    public String getPracticing_certificate() {
        return practicing_certificate;
    }

    public void setPracticing_certificate(String practicing_certificate) {
        this.practicing_certificate = practicing_certificate;
    }

    public String getPracticing_certificate2() {
        return practicing_certificate2;
    }

    public void setPracticing_certificate2(String practicing_certificate2) {
        this.practicing_certificate2 = practicing_certificate2;
    }
}
