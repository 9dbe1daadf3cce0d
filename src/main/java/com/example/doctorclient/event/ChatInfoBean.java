/*
 * Mutable holder of eleven strings, two ints and one ExtendBean, each behind a plain getter and
 * setter that only assign or return, with no validation or derived values.
 */
package com.example.doctorclient.event;

public class ChatInfoBean {
	private String time_name;
	/**
	 * event and the_evnet are two separate string fields with their own accessors, so writing one
	 * never updates the other.
	 */
	private String event;
	private String the_evnet;
	/**
	 * The time stamp is kept as a String, so no parsing or numeric check happens here and any
	 * conversion is left to the caller.
	 */
	private String chat_time_stamp;
	/**
	 * the_class and sys_flag are ints that default to 0. A value never supplied therefore reads
	 * the same as an explicit 0.
	 */
	private int the_class;
	private String userid;
	private int sys_flag;
	private String chat_note;
	private String touserid;
	private String session_id;
	private String user_img;
	private String user_name;
	private String iuid;
	/**
	 * Held by reference and null until set. The getter returns the same ExtendBean, so changes
	 * made through it show up in this object.
	 */
	private ExtendBean extendObj;

	public String getTime_name() {
		return time_name;
	}

	public void setTime_name(String time_name) {
		this.time_name = time_name;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getThe_evnet() {
		return the_evnet;
	}

	public void setThe_evnet(String the_evnet) {
		this.the_evnet = the_evnet;
	}

	public String getChat_time_stamp() {
		return chat_time_stamp;
	}

	public void setChat_time_stamp(String chat_time_stamp) {
		this.chat_time_stamp = chat_time_stamp;
	}

	public int getThe_class() {
		return the_class;
	}

	public void setThe_class(int the_class) {
		this.the_class = the_class;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getSys_flag() {
		return sys_flag;
	}

	public void setSys_flag(int sys_flag) {
		this.sys_flag = sys_flag;
	}

	public String getChat_note() {
		return chat_note;
	}

	public void setChat_note(String chat_note) {
		this.chat_note = chat_note;
	}

	public String getTouserid() {
		return touserid;
	}

	public void setTouserid(String touserid) {
		this.touserid = touserid;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public String getUser_img() {
		return user_img;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getIuid() {
		return iuid;
	}

	public void setIuid(String iuid) {
		this.iuid = iuid;
	}

	public ExtendBean getExtendObj() {
		return extendObj;
	}

	public void setExtendObj(ExtendBean extendObj) {
		this.extendObj = extendObj;
	}

}
