/*
 * Mutable holder of six strings and one int, each with a getter and setter that only assign or
 * return. There is no constructor logic, so a new instance has null strings and an int of 0 until
 * the setters run.
 */
package com.example.doctorclient.event;

public class AdddiaryBean {
	private String title;
	private String the_note;
	private String coursetypeid;
	private String big_class;
	private String the_class;
	/**
	 * This is an int rather than a boolean, so any integer is accepted. Nothing here limits it to
	 * particular values, and it stays 0 if never set.
	 */
	private int private_flag;
	private String user_classify;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThe_note() {
		return the_note;
	}

	public void setThe_note(String the_note) {
		this.the_note = the_note;
	}

	public String getCoursetypeid() {
		return coursetypeid;
	}

	public void setCoursetypeid(String coursetypeid) {
		this.coursetypeid = coursetypeid;
	}

	public String getBig_class() {
		return big_class;
	}

	public void setBig_class(String big_class) {
		this.big_class = big_class;
	}

	public String getThe_class() {
		return the_class;
	}

	public void setThe_class(String the_class) {
		this.the_class = the_class;
	}

	public int getPrivate_flag() {
		return private_flag;
	}

	public void setPrivate_flag(int private_flag) {
		this.private_flag = private_flag;
	}

	public String getUser_classify() {
		return user_classify;
	}

	public void setUser_classify(String user_classify) {
		this.user_classify = user_classify;
	}
}
