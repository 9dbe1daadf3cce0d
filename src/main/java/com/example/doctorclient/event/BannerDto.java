/*
 * Mutable holder of mixed types: four strings, one int and four fields typed as Object, each
 * behind a getter and setter with no logic of its own.
 */
package com.example.doctorclient.event;

public class BannerDto {
	/**
	 * Accessid is typed as Object, like title, the_sort and the_note, so a stored value comes back
	 * uncast. Callers must check its runtime type before treating it as a string or number.
	 */
	private Object Accessid;
	private String IUID;
	private String the_img;
	private String the_url;
	/**
	 * An int flag that defaults to 0; its setter assigns any int without a range check.
	 */
	private int url_flag;
	private String the_type;
	private Object title;
	private Object the_sort;
	private Object the_note;

	public Object getAccessid() {
		return Accessid;
	}

	public void setAccessid(Object Accessid) {
		this.Accessid = Accessid;
	}

	public String getIUID() {
		return IUID;
	}

	public void setIUID(String IUID) {
		this.IUID = IUID;
	}

	public String getThe_img() {
		return the_img;
	}

	public void setThe_img(String the_img) {
		this.the_img = the_img;
	}

	public String getThe_url() {
		return the_url;
	}

	public void setThe_url(String the_url) {
		this.the_url = the_url;
	}

	public int getUrl_flag() {
		return url_flag;
	}

	public void setUrl_flag(int url_flag) {
		this.url_flag = url_flag;
	}

	public String getThe_type() {
		return the_type;
	}

	public void setThe_type(String the_type) {
		this.the_type = the_type;
	}

	public Object getTitle() {
		return title;
	}

	public void setTitle(Object title) {
		this.title = title;
	}

	public Object getThe_sort() {
		return the_sort;
	}

	public void setThe_sort(Object the_sort) {
		this.the_sort = the_sort;
	}

	public Object getThe_note() {
		return the_note;
	}

	public void setThe_note(Object the_note) {
		this.the_note = the_note;
	}
}
