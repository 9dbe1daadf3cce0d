/*
 * Pairs four strings with a single Diaryinfo reference, each behind a plain getter and setter. The
 * Diaryinfo is stored and returned by reference and is null until set.
 */
package com.example.doctorclient.event;

public class CommentsBean {
	private String userimg;
	/**
	 * createtime is a plain String, so no date parsing or format check happens here.
	 */
	private String createtime;
	private String the_note;
	private String username;
	private Diaryinfo diaryinfo;

	public String getUserimg() {
		return userimg;
	}

	public void setUserimg(String userimg) {
		this.userimg = userimg;
	}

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Diaryinfo getDiaryinfo() {
		return diaryinfo;
	}

	public void setDiaryinfo(Diaryinfo diaryinfo) {
		this.diaryinfo = diaryinfo;
	}

}
