/*
 * Holds three strings, a diary id, a parent comment id and text. The constructor sets all three,
 * the plain setters can change them later, and no value is checked for null or empty.
 */
package com.example.doctorclient.event;

public class AddCommentInfo {
	private String diaryid;
	private String parent_commentid;
	private String txt;

	public String getDiaryid() {
		return diaryid;
	}

	public void setDiaryid(String diaryid) {
		this.diaryid = diaryid;
	}

	public String getParent_commentid() {
		return parent_commentid;
	}

	public void setParent_commentid(String parent_commentid) {
		this.parent_commentid = parent_commentid;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	/**
	 * Because this is the only constructor, Java supplies no no-argument one, so every instance
	 * starts with all three fields given by the caller.
	 */
	public AddCommentInfo(String diaryid, String parent_commentid, String txt) {
		super();
		this.diaryid = diaryid;
		this.parent_commentid = parent_commentid;
		this.txt = txt;
	}
}
