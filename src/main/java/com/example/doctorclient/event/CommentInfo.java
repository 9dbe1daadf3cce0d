/*
 * Mutable holder for a comment that can nest: its child list holds further CommentInfo objects, so
 * one instance can root a tree of any depth. Two similar sets of fields sit side by side,
 * the_note, userimg, username and createtime, and content, user_img, user_name and time. Each
 * field is read and written on its own, and nothing copies values between the two sets.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class CommentInfo {
	private String the_note;
	private String userimg;
	private String username;
	private String createtime;

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getThe_note() {
		return the_note;
	}

	public void setThe_note(String the_note) {
		this.the_note = the_note;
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

	/**
	 * The fields below are declared after the first accessors, but field order has no effect on
	 * behaviour; all of them start at null, 0 or false.
	 */
	private int dz_flag;
	private int good_num;
	private String Id;
	/**
	 * Typed as Object, so a stored value comes back uncast. Callers must check whether it is a
	 * String or another type before use.
	 */
	private Object parent_commentid;
	/**
	 * zan, isZan, dz_flag and good_num are four independent ints that default to 0, and nothing
	 * here keeps them consistent with one another.
	 */
	private int zan;
	private int is_auth;
	private String user_name;
	private String content;
	private String user_img;
	/**
	 * time is a long while createtime is a String; they are separate fields and neither is derived
	 * from the other.
	 */
	private long time;
	/**
	 * child_num is a separate counter, not computed from the child list, so it can differ from
	 * child.size(). The child list stays null until set, so a comment without replies may carry
	 * null rather than an empty list.
	 */
	private int child_num;
	private int isZan;
	private ArrayList<CommentInfo> child;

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

	public String getId() {
		return Id;
	}

	public void setId(String Id) {
		this.Id = Id;
	}

	public Object getParent_commentid() {
		return parent_commentid;
	}

	public void setParent_commentid(Object parent_commentid) {
		this.parent_commentid = parent_commentid;
	}

	public int getZan() {
		return zan;
	}

	public void setZan(int zan) {
		this.zan = zan;
	}

	public int getIs_auth() {
		return is_auth;
	}

	public void setIs_auth(int is_auth) {
		this.is_auth = is_auth;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getChild_num() {
		return child_num;
	}

	public void setChild_num(int child_num) {
		this.child_num = child_num;
	}

	public int getIsZan() {
		return isZan;
	}

	public void setIsZan(int isZan) {
		this.isZan = isZan;
	}

	public ArrayList<CommentInfo> getChild() {
		return child;
	}

	public void setChild(ArrayList<CommentInfo> child) {
		this.child = child;
	}
}
