/*
 * Holds one comment on a knowledge item together with its replies. Because child is a list of this
 * same type, comments nest as deep as the data goes. The comment also carries its parent's id and
 * text, and the id and title of the commented item. Every member is a plain getter or setter with
 * no checks.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class KnowledgeCommentsInfo {

    //是否已点赞
    private int dz_flag;
    //评论id
    private String IUID;
    //评论人姓名
    private String username;
    /**
     * Image reference as a String, null until set.
     */
    private String userimg;
    //父级id
    private String parent_commentid;
    //评论人id
    private String userid;
    /**
     * Comment text stored as given.
     */
    private String the_note;
    //评论父级的评论内容
    private String parentNote;
    //被评论的文章id
    private String diaryid;
    //被评论的文章名称
    private String diaryTitle;
    //点赞数量
    private int good_num;
    //时间
    private String createtime;

    /**
     * Replies to this comment. The list is null when none was set, so code that walks the tree
     * must check for null as well as empty before recursing. Deep nesting makes recursive walks
     * deep too.
     */
    private ArrayList<KnowledgeCommentsInfo> child;

    /**
     * Returns the raw int flag; nothing here maps it to a boolean.
     */
    public int getDz_flag() {
        return dz_flag;
    }

    public void setDz_flag(int dz_flag) {
        this.dz_flag = dz_flag;
    }

    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDiaryTitle() {
        return diaryTitle;
    }

    public void setDiaryTitle(String diaryTitle) {
        this.diaryTitle = diaryTitle;
    }

    public String getDiaryid() {
        return diaryid;
    }

    public void setDiaryid(String diaryid) {
        this.diaryid = diaryid;
    }

    public String getParentNote() {
        return parentNote;
    }

    public void setParentNote(String parentNote) {
        this.parentNote = parentNote;
    }

    public String getParent_commentid() {
        return parent_commentid;
    }

    public void setParent_commentid(String parent_commentid) {
        this.parent_commentid = parent_commentid;
    }

    public String getThe_note() {
        return the_note;
    }

    public void setThe_note(String the_note) {
        this.the_note = the_note;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    /**
     * Returns the stored list itself, so adding replies through it changes this comment's tree
     * directly.
     */
    public ArrayList<KnowledgeCommentsInfo> getChild() {
        return child;
    }

    public void setChild(ArrayList<KnowledgeCommentsInfo> child) {
        this.child = child;
    }
}
