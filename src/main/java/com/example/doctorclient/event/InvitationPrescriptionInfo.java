/*
 * Holds one entry as five Strings with plain getters and setters: two names, a date, an image
 * string and an order id.
 */
package com.example.doctorclient.event;

public class InvitationPrescriptionInfo {

    private String name;
    private String doctor_name;
    /**
     * date is kept as text, so sorting entries by it compares characters; e.g. "9" sorts after
     * "10" unless the strings share a fixed width.
     */
    private String date;
    private String the_img;
    private String orderid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
