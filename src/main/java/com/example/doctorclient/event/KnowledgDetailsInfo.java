/*
 * Holds the full detail of one knowledge content item: ids, author and category text, counters,
 * per-viewer flags, a list of KnowledgeCommentsInfo and a list of ImageBean. Every member is a
 * plain getter or setter with no validation. Counters and flags are ints that read 0 until set,
 * and reference fields read null until set. Several names match fields in KnowledgItemInfo but
 * with different types, so moving data between the two needs care.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class KnowledgDetailsInfo {
    /**
     * This is an int here, while KnowledgItemInfo keeps coursetypeid as a String, so values moving
     * between them must be converted.
     */
    private int coursetypeid;
    //是否已关注
    private int attention_flag;
    private String the_niceIMG;//图片
    private String createtime;//时间
    private String the_man;//作者
    private String the_class;//分类
    /**
     * Kept as a String, the same type as userid in KnowledgItemInfo and KnowledgeCommentsInfo.
     */
    private String userid;
    //浏览数
    private int click_num;
    private String IUID;//内容id
    private String big_class;//分类大类
    /**
     * Body text stored as given, with no length or null check on set.
     */
    private String the_note;

    private int share_num;//转发数量
    /**
     * Top-level comments of this item. Each KnowledgeCommentsInfo can hold its own child list, so
     * the data forms a tree. Null until set.
     */
    private ArrayList<KnowledgeCommentsInfo> comments;
    //点赞数
    private int good_num;
    //收藏数
    private int fav_num;
    //评论数
    private int comment_num;
    /**
     * A bare int flag with no named constants, so callers compare it against values themselves.
     */
    private int hot_flag;
    /**
     * Stored as given; nothing in this class orders anything by it.
     */
    private int sort;
    private int main_flag;
    //收藏标识
    private int collection_flag;
    //是否点赞
    private int dz_flag;
    /**
     * An int here but a String in KnowledgItemInfo, so the two can't be compared without parsing.
     */
    private int tj_flag;
    /**
     * Plain String with no check on allowed values.
     */
    private String user_classify;
    /**
     * An int here and in KnowledgItemInfo, so it copies across without conversion.
     */
    private int private_flag;
    //是否关注
    private int focus_flag;
    /**
     * Whole-number int, so a fractional value can't be held here.
     */
    private int get_money;
    /**
     * Kept apart from the named counters above; nothing here derives it from them.
     */
    private int count;
    private String title;
    private String title_note;
    /**
     * Images as ImageBean objects, whereas KnowledgItemInfo keeps its imgs as plain Strings.
     */
    private ArrayList<ImageBean> imgs;

    /**
     * Returns the raw int; nothing maps it to a boolean.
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

    public String getBig_class() {
        return big_class;
    }

    public void setBig_class(String big_class) {
        this.big_class = big_class;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getTitle_note() {
        return title_note;
    }

    public void setTitle_note(String title_note) {
        this.title_note = title_note;
    }

    public String getUser_classify() {
        return user_classify;
    }

    public void setUser_classify(String user_classify) {
        this.user_classify = user_classify;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getAttention_flag() {
        return attention_flag;
    }

    public void setAttention_flag(int attention_flag) {
        this.attention_flag = attention_flag;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public int getCollection_flag() {
        return collection_flag;
    }

    public void setCollection_flag(int collection_flag) {
        this.collection_flag = collection_flag;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCoursetypeid() {
        return coursetypeid;
    }

    public void setCoursetypeid(int coursetypeid) {
        this.coursetypeid = coursetypeid;
    }

    public int getFav_num() {
        return fav_num;
    }

    public void setFav_num(int fav_num) {
        this.fav_num = fav_num;
    }

    public int getFocus_flag() {
        return focus_flag;
    }

    public void setFocus_flag(int focus_flag) {
        this.focus_flag = focus_flag;
    }

    public int getGet_money() {
        return get_money;
    }

    public void setGet_money(int get_money) {
        this.get_money = get_money;
    }

    public int getGood_num() {
        return good_num;
    }

    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public int getHot_flag() {
        return hot_flag;
    }

    public void setHot_flag(int hot_flag) {
        this.hot_flag = hot_flag;
    }

    public int getMain_flag() {
        return main_flag;
    }

    public void setMain_flag(int main_flag) {
        this.main_flag = main_flag;
    }

    public int getPrivate_flag() {
        return private_flag;
    }

    public void setPrivate_flag(int private_flag) {
        this.private_flag = private_flag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public int getTj_flag() {
        return tj_flag;
    }

    public void setTj_flag(int tj_flag) {
        this.tj_flag = tj_flag;
    }

    /**
     * Returns the stored list itself, so adding or removing comments through it changes this
     * object.
     */
    public ArrayList<KnowledgeCommentsInfo> getComments() {
        return comments;
    }

    public void setComments(ArrayList<KnowledgeCommentsInfo> comments) {
        this.comments = comments;
    }

    public ArrayList<ImageBean> getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes show
     * up here.
     */
    public void setImgs(ArrayList<ImageBean> imgs) {
        this.imgs = imgs;
    }
}
