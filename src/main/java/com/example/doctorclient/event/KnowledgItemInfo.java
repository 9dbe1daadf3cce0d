/*
 * Holds one entry of a knowledge list: ids, title, author, category text, counters and image
 * references, with plain getters and setters only. It shares many names with KnowledgDetailsInfo,
 * but the types differ. Here coursetypeid and tj_flag are Strings, where they are ints there, and
 * imgs holds Strings, where it holds ImageBean objects there. Int counters read 0 and references
 * read null until set.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class KnowledgItemInfo {
    /**
     * Capital-I field. Java is case-sensitive, so setId's parameter id is a different name and Id
     * = id works without this.
     */
    private String Id;
    //内容id
    private String IUID;
    //大分类
    private String big_class;

    //浏览数
    private int click_num;
    //转发数量
    private int share_num;
    //点赞数
    private int good_num;
    //收藏数
    private int fav_num;

    /**
     * A String id, the same type as in KnowledgDetailsInfo.
     */
    private String userid;
    //内容题目
    private String title;
    /**
     * Present here but not in KnowledgDetailsInfo, which keeps only the_man.
     */
    private String user_name;
    /**
     * A String here, so to compare it with KnowledgDetailsInfo's int tj_flag you must compare as
     * text or parse it first.
     */
    private String tj_flag;
    //评论数
    private int comment_num;
    /**
     * Note text stored as given, with no trimming or length limit.
     */
    private String the_note;
    //分类
    private String the_class;
    /**
     * A String, unlike the int coursetypeid in KnowledgDetailsInfo; Integer.parseInt throws on a
     * non-numeric value.
     */
    private String coursetypeid;
    //作者
    private String the_man;
    //图片
    private String the_niceIMG;
    //时间
    private String createtime;

    /**
     * Image references as plain Strings; the getter returns this same list, not a copy.
     */
    private ArrayList<String> imgs;
    /**
     * Plain String with no check on allowed values.
     */
    private String user_classify;

    /**
     * An int, the same type as in KnowledgDetailsInfo, so it copies across directly.
     */
    private int private_flag;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getBig_class() {
        return big_class;
    }

    public void setBig_class(String big_class) {
        this.big_class = big_class;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getFav_num() {
        return fav_num;
    }

    public void setFav_num(int fav_num) {
        this.fav_num = fav_num;
    }

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public int getPrivate_flag() {
        return private_flag;
    }

    public void setPrivate_flag(int private_flag) {
        this.private_flag = private_flag;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public String getCoursetypeid() {
        return coursetypeid;
    }

    public void setCoursetypeid(String coursetypeid) {
        this.coursetypeid = coursetypeid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public String getThe_class() {
        return the_class;
    }

    public void setThe_class(String the_class) {
        this.the_class = the_class;
    }

    public String getThe_man() {
        return the_man;
    }

    public void setThe_man(String the_man) {
        this.the_man = the_man;
    }

    public String getThe_niceIMG() {
        return the_niceIMG;
    }

    public void setThe_niceIMG(String the_niceIMG) {
        this.the_niceIMG = the_niceIMG;
    }

    public String getThe_note() {
        return the_note;
    }

    public void setThe_note(String the_note) {
        this.the_note = the_note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTj_flag() {
        return tj_flag;
    }

    public void setTj_flag(String tj_flag) {
        this.tj_flag = tj_flag;
    }

    public String getUser_classify() {
        return user_classify;
    }

    public void setUser_classify(String user_classify) {
        this.user_classify = user_classify;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
