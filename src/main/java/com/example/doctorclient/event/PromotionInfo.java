/*
 * Holds four strings, a name, a note, an iuid and a link, with getters and setters that store each
 * value unchanged and do not check the link's format.
 */
package com.example.doctorclient.event;

public class PromotionInfo {

    private String name;
    private String note;
    private String iuid;
    private String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
