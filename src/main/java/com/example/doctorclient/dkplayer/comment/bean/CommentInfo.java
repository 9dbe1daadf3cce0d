/*
 * Holds one comment with its replies nested in child, so a thread forms a tree of the same type.
 */
package com.example.doctorclient.dkplayer.comment.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频评论；parent_commentid 为 "-1" 是一级评论，child 是它的回复
 */
public class CommentInfo {
    private String id;
    private String parent_commentid;
    private String user_name;
    private String user_img;
    private String content;
    /**
     * Kept as a raw long; nothing here formats or converts it.
     */
    private long time;
    /**
     * Starts as an empty list, and the setter swaps null for a new empty list, so getChild never
     * returns null and callers can iterate without a check.
     */
    private List<CommentInfo> child = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_commentid() {
        return parent_commentid;
    }

    public void setParent_commentid(String parent_commentid) {
        this.parent_commentid = parent_commentid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<CommentInfo> getChild() {
        // Returns the live list, so adding to it changes this comment's replies directly.
        return child;
    }

    public void setChild(List<CommentInfo> child) {
        this.child = child == null ? new ArrayList<>() : child;
    }
}
