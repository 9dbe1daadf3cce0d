/*
 * Groups an askid, a list of OnlineInfo items, a price, a sessionid and a list of image strings
 * into one mutable bean. Each setter stores the given reference and each getter returns it
 * unchanged.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class PhotographPrescriptionPostDataBean {

    private String askid;
    private ArrayList<OnlineInfo> ills;
    /**
     * Kept as a String, so numeric checks or sums need parsing first, and it is null until set.
     */
    private String price;
    private String sessionid;
    private ArrayList<String> theimg;

    public String getAskid() {
        return askid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public ArrayList<OnlineInfo> getIlls() {
        return ills;
    }

    public void setIlls(ArrayList<OnlineInfo> ills) {
        this.ills = ills;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public ArrayList<String> getTheimg() {
        return theimg;
    }

    public void setTheimg(ArrayList<String> theimg) {
        this.theimg = theimg;
    }
}
