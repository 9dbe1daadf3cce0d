/*
 * Holds an image list, a note, the_class and videoid for a video; no value is checked here.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class ComplainVideoInfo {

    private ArrayList<String> imgs;
    private String note;
    private String the_class;
    private String videoid;

    public ArrayList<String> getImgs() {
        return imgs;
    }

    /**
     * Stores the given list reference itself, so later changes by the caller show up here; null is
     * accepted.
     */
    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
