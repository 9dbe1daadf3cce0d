/*
 * Carries one entry made of an int good_num and four strings (name, IUID, the_img, title), each
 * read and written through a matching getter and setter with no checks.
 */
package com.example.doctorclient.event;

public class FavCollectInfo {
    /**
     * Primitive int, so it reads 0 rather than null when never set, and any int, negative
     * included, is accepted.
     */
    private int good_num;
    private String name;
    private String IUID;
    private String the_img;
    private String title;

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
