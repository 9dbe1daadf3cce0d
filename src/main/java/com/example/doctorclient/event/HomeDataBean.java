/*
 * Groups one HomeAskInfoBean, one HomeTheNewsBean and one DoctorBean with a list of BannerDto; the
 * getters hand back the stored references, and fields declared between accessors behave as if
 * declared at the top.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class HomeDataBean {
    private HomeAskInfoBean ask_info;

    public HomeTheNewsBean getThe_news() {
        return the_news;
    }

    public void setThe_news(HomeTheNewsBean the_news) {
        this.the_news = the_news;
    }

    private HomeTheNewsBean the_news;

    public HomeAskInfoBean getAsk_info() {
        return ask_info;
    }

    public void setAsk_info(HomeAskInfoBean ask_info) {
        this.ask_info = ask_info;
    }

    /**
     * banner is null, not an empty list, until setBanner is called.
     */
    private ArrayList<BannerDto> banner;
    private DoctorBean doctor;

    public ArrayList<BannerDto> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<BannerDto> banner) {
        this.banner = banner;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }
}
