/*
 * Holds a diary id, note text and a parent comment id as three strings with plain accessors.
 * Unlike AddCommentInfo it declares no constructor, so a new instance starts with all three null
 * and is filled through the setters.
 */
package com.example.doctorclient.event;

public class DiaryCommentBean {
	private String diaryid;
	private String the_note;
	private String parent_commentid;

	public String getDiaryid() {
		return diaryid;
	}

	public void setDiaryid(String diaryid) {
		this.diaryid = diaryid;
	}

	public String getThe_note() {
		return the_note;
	}

	public void setThe_note(String the_note) {
		this.the_note = the_note;
	}

	public String getParent_commentid() {
		return parent_commentid;
	}

	public void setParent_commentid(String parent_commentid) {
		this.parent_commentid = parent_commentid;
	}
}
