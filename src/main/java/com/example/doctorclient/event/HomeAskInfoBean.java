/*
 * Collects ask-related values: three int counts, an int show_flag, a list of image strings, a list
 * of AskReadInfo entries and a HomeShowInfoBean. Each value is stored on its own, so no count is
 * derived from the lists, and show_flag is not tied to whether show_info is set.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class HomeAskInfoBean {
    /**
     * The int counts read 0 until set, so an absent value and a real zero look the same.
     */
    private int ask_count;

    private ArrayList<AskReadInfo> read_img;

    public ArrayList<AskReadInfo> getRead_img() {
        return read_img;
    }

    public void setRead_img(ArrayList<AskReadInfo> read_img) {
        this.read_img = read_img;
    }

    private int fast_ask_count;
    private int read_count;
    private int show_flag;
    /**
     * Both lists stay null, not empty, until their setters run, so callers must check before
     * iterating.
     */
    private ArrayList<String> ask_img;
    private HomeShowInfoBean  show_info;

    public int getAsk_count() {
        return ask_count;
    }

    public void setAsk_count(int ask_count) {
        this.ask_count = ask_count;
    }

    public int getFast_ask_count() {
        return fast_ask_count;
    }

    public void setFast_ask_count(int fast_ask_count) {
        this.fast_ask_count = fast_ask_count;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getShow_flag() {
        return show_flag;
    }

    public void setShow_flag(int show_flag) {
        this.show_flag = show_flag;
    }

    public ArrayList<String> getAsk_img() {
        return ask_img;
    }

    public void setAsk_img(ArrayList<String> ask_img) {
        this.ask_img = ask_img;
    }

    public HomeShowInfoBean getShow_info() {
        return show_info;
    }

    public void setShow_info(HomeShowInfoBean show_info) {
        this.show_info = show_info;
    }
}
