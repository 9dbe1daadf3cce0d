/*
 * Bundles url, title, note and img strings as one item to share. Each field is independent, stored
 * as given and null until set, and nothing checks that url or img are well formed.
 */
package com.example.doctorclient.event;

public class ShareInfoBean {

    private String url;
    private String title;
    private String note;
    private String img;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
