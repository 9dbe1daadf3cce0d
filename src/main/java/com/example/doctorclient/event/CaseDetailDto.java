/*
 * Top-level mutable holder with twelve strings, two booleans, six ints and two lists, one of
 * SectionInfo and one of CommentInfo. Each field has a plain getter and setter that neither copies
 * nor validates. So the lists passed in or handed out are the very instances the caller holds, and
 * a change made through one reference is seen through the other.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

/**
 * 病案-笔记详情-顶层实体类
 */
public class CaseDetailDto {
	private String Id;
	private String big_class;
	private String doctorid;
	private String hospital;
	private String labelavatar;
	private String labelid;
	private String labelname;
	private String the_level;
	private String the_man;
	private String the_niceIMG;
	private String title;
	private String userId;
	/**
	 * The boolean fields are named isFav and isSelf, but their accessors follow the boolean bean
	 * form isFav()/setFav() and isSelf()/setSelf(). Tools that derive names from methods therefore
	 * see properties called fav and self, while tools that read fields directly see isFav and
	 * isSelf.
	 */
	private boolean isFav;
	private boolean isSelf;
	/**
	 * The six int counters and flags default to 0 and accept any int, negatives included, because
	 * their setters assign without checks.
	 */
	private int click_num;
	private int comment_num;
	private int dz_flag;
	private int good_num;
	private int label_article_count;
	private int label_click_num;
	/**
	 * Both lists are null, not empty, until a setter runs, so iterating them on a fresh instance
	 * throws NullPointerException.
	 */
	private ArrayList<SectionInfo> diary_sections;
	private ArrayList<CommentInfo> diary_comments;

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public String getBig_class() {
		return big_class;
	}

	public void setBig_class(String big_class) {
		this.big_class = big_class;
	}

	public String getDoctorid() {
		return doctorid;
	}

	public void setDoctorid(String doctorid) {
		this.doctorid = doctorid;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getLabelavatar() {
		return labelavatar;
	}

	public void setLabelavatar(String labelavatar) {
		this.labelavatar = labelavatar;
	}

	public String getLabelid() {
		return labelid;
	}

	public void setLabelid(String labelid) {
		this.labelid = labelid;
	}

	public String getLabelname() {
		return labelname;
	}

	public void setLabelname(String labelname) {
		this.labelname = labelname;
	}

	public String getThe_level() {
		return the_level;
	}

	public void setThe_level(String the_level) {
		this.the_level = the_level;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public boolean isFav() {
		return isFav;
	}

	public void setFav(boolean fav) {
		isFav = fav;
	}

	public boolean isSelf() {
		return isSelf;
	}

	public void setSelf(boolean self) {
		isSelf = self;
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

	public int getDz_flag() {
		return dz_flag;
	}

	public void setDz_flag(int dz_flag) {
		this.dz_flag = dz_flag;
	}

	public int getGood_num() {
		return good_num;
	}

	public void setGood_num(int good_num) {
		this.good_num = good_num;
	}

	public int getLabel_article_count() {
		return label_article_count;
	}

	public void setLabel_article_count(int label_article_count) {
		this.label_article_count = label_article_count;
	}

	public int getLabel_click_num() {
		return label_click_num;
	}

	public void setLabel_click_num(int label_click_num) {
		this.label_click_num = label_click_num;
	}

	/**
	 * Returns the stored list itself, so adding to it or clearing it changes this object's
	 * sections as well.
	 */
	public ArrayList<SectionInfo> getDiary_sections() {
		return diary_sections;
	}

	public void setDiary_sections(ArrayList<SectionInfo> diary_sections) {
		this.diary_sections = diary_sections;
	}

	/**
	 * Like the sections getter, this returns the stored comment list by reference and returns null
	 * if it was never set.
	 */
	public ArrayList<CommentInfo> getDiary_comments() {
		return diary_comments;
	}

	public void setDiary_comments(ArrayList<CommentInfo> diary_comments) {
		this.diary_comments = diary_comments;
	}
}
