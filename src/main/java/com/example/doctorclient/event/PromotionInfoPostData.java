/*
 * Carries the fields of one promotion post as a plain holder. Each setter stores its argument as
 * given and each getter returns it, with no checks and no defaults beyond Java's own.
 */
package com.example.doctorclient.event;

public class PromotionInfoPostData {
    private String title;
    private String content;
    private String target_id;
    private String link;
    private String session_id;
    /**
     * the_class is an int that reads 0 when never set, so a caller must set it explicitly whenever
     * 0 is not the intended class.
     */
    private int the_class;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public int getThe_class() {
        return the_class;
    }

    public void setThe_class(int the_class) {
        this.the_class = the_class;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
