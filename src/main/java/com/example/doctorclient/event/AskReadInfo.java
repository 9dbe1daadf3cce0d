/*
 * Carries a read count and an image string as a plain mutable pair. They default to 0 and null
 * until the setters are called.
 */
package com.example.doctorclient.event;

public class AskReadInfo {
	/**
	 * 用户阅读到了第几条消息
	 */
	private int read_num;
	/**
	 * 用户头像
	 */
	private String to_user_img;

	public int getRead_num() {
		return read_num;
	}

	public void setRead_num(int read_num) {
		this.read_num = read_num;
	}

	public String getTo_user_img() {
		return to_user_img;
	}

	public void setTo_user_img(String to_user_img) {
		this.to_user_img = to_user_img;
	}

}
