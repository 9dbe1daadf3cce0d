/*
 * Stores three strings, show_title, show_note and show_btn, each null until set and returned
 * unchanged by its getter; nothing checks that they are set together.
 */
package com.example.doctorclient.event;

public class HomeShowInfoBean {
    private String show_title;
    private String show_note;
    private String show_btn;

    public String getShow_btn() {
        return show_btn;
    }

    public void setShow_btn(String show_btn) {
        this.show_btn = show_btn;
    }

    public String getShow_note() {
        return show_note;
    }

    public void setShow_note(String show_note) {
        this.show_note = show_note;
    }

    public String getShow_title() {
        return show_title;
    }

    public void setShow_title(String show_title) {
        this.show_title = show_title;
    }
}
