/*
 * Wraps an int code, a message string, a session id string and two separate ChatInfoBean
 * references, data and chat, each with its own getter and setter.
 */
package com.example.doctorclient.event;

public class ChatBean {
	private int code;
	/**
	 * data and chat share a type but are distinct fields: setting one leaves the other unchanged,
	 * and either stays null if never set.
	 */
	private ChatInfoBean data;
	private String msg;
	private ChatInfoBean chat;
	private String session_id;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public ChatInfoBean getData() {
		return data;
	}

	public void setData(ChatInfoBean data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ChatInfoBean getChat() {
		return chat;
	}

	public void setChat(ChatInfoBean chat) {
		this.chat = chat;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
}
