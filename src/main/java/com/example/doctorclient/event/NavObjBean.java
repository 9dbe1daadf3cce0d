/*
 * Groups three navigation sections, typed Ndrug, NavVideoInfo and KepuInfo, which
 * MyIndexInfo.DataBean reaches through nav_obj; each getter returns null until its setter is
 * called.
 */
package com.example.doctorclient.event;

public class NavObjBean {

    private Ndrug n_drug;
    private NavVideoInfo n_video;
    private KepuInfo n_kepu1;



    public Ndrug getN_drug() {
        return n_drug;
    }

    public void setN_drug(Ndrug n_drug) {
        this.n_drug = n_drug;
    }

    public NavVideoInfo getN_video() {
        return n_video;
    }

    public void setN_video(NavVideoInfo n_video) {
        this.n_video = n_video;
    }

    public KepuInfo getN_kepu1() {
        return n_kepu1;
    }

    public void setN_kepu1(KepuInfo n_kepu1) {
        this.n_kepu1 = n_kepu1;
    }


}
