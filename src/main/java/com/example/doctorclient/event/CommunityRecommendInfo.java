/*
 * Mutable holder of eleven strings, five ints and a list of strings, each with its own getter and
 * setter that does nothing beyond assigning or returning. A new instance has null strings, a null
 * list and ints of 0.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class CommunityRecommendInfo {
	/**
	 * The image list defaults to null, not an empty list. The getter hands back the same list
	 * instance, so code that appends to it changes this object too.
	 */
	private ArrayList<String> the_imgs;
	/**
	 * Id and iuid are separate string fields with their own accessors, so setting one leaves the
	 * other untouched.
	 */
	private String Id;
	private String big_class;
	/**
	 * createtime is held as an unparsed String, so any date handling is left to the caller.
	 */
	private String createtime;
	private String doctorid;
	private String hospital;
	/**
	 * The five int fields default to 0 and accept any int, negatives included, since their setters
	 * assign without checks.
	 */
	private int click_num;
	private int comment_num;
	private int dz_flag;
	/**
	 * audit_flag and audit_note are independent: setting the flag neither clears nor fills the
	 * note.
	 */
	private int audit_flag;
	private int good_num;
	private String the_man;
	private String audit_note;
	private String the_niceIMG;
	private String the_note;
	private String title;
	private String iuid;

	public String getIuid() {
		return iuid;
	}

	public void setIuid(String iuid) {
		this.iuid = iuid;
	}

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

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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

	public int getAudit_flag() {
		return audit_flag;
	}

	public void setAudit_flag(int audit_flag) {
		this.audit_flag = audit_flag;
	}

	public int getGood_num() {
		return good_num;
	}

	public void setGood_num(int good_num) {
		this.good_num = good_num;
	}

	public String getThe_man() {
		return the_man;
	}

	public void setThe_man(String the_man) {
		this.the_man = the_man;
	}

	public String getAudit_note() {
		return audit_note;
	}

	public void setAudit_note(String audit_note) {
		this.audit_note = audit_note;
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

	public ArrayList<String> getThe_imgs() {
		return the_imgs;
	}

	public void setThe_imgs(ArrayList<String> the_imgs) {
		this.the_imgs = the_imgs;
	}
}
