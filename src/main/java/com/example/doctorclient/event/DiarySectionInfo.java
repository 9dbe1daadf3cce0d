/*
 * Holds a title, note text, two ints and a list of image strings, each behind a plain getter and
 * setter.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class DiarySectionInfo {
	private String title;
	private String the_note;
	private int maohao_flag;
	/**
	 * the_sort is a plain int that defaults to 0. Nothing here orders sections by it or checks
	 * that values are unique.
	 */
	private int the_sort;
	/**
	 * The list is null until set and is returned by reference, so callers that change it change
	 * this object.
	 */
	private ArrayList<String> the_imgs;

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

	public int getMaohao_flag() {
		return maohao_flag;
	}

	public void setMaohao_flag(int maohao_flag) {
		this.maohao_flag = maohao_flag;
	}

	public int getThe_sort() {
		return the_sort;
	}

	public void setThe_sort(int the_sort) {
		this.the_sort = the_sort;
	}

	public ArrayList<String> getThe_imgs() {
		return the_imgs;
	}

	public void setThe_imgs(ArrayList<String> the_imgs) {
		this.the_imgs = the_imgs;
	}
}
