/*
 * Holds an id, a title, two int counters and an image list for one entry; all are plain fields
 * with no checks.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class Diaryinfo {

    private String id;
    private String title;
    /**
     * The counters default to 0 and accept any int, including negatives.
     */
    private int comment_num;
    private int good_num;
    /**
     * Null until setImgs, which stores the caller's list reference.
     */
    private ArrayList<String> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }
}
