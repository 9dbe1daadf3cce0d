/*
 * Mutable holder for a parent comment id, text and a video id, with plain getters and setters and
 * no checks.
 */
package com.example.doctorclient.event;

public class AddVideoCommentInfo {
	/**
	 * All three fields start as empty strings, not null, so a new instance reads back "" until
	 * set; a setter can still store null.
	 */
	private String parent_commentid = "";
	private String txt = "";
	private String videoid = "";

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

	public String getVideoid() {
		return videoid;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}
}
