/*
 * Holds id, img, title and time as plain Strings. time is text rather than a number, so nothing
 * here parses, compares or orders it, and every field stays null until set.
 */
package com.example.doctorclient.event;

public class DrugsInfo {

    private String id;
    private String img;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
