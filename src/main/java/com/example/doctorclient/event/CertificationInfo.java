/*
 * Holds two lists of Online items behind plain getters and setters. Both are null until set and
 * are stored and returned by reference, never copied.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class CertificationInfo {
	private ArrayList<Online> selete_role;
	private ArrayList<Online> card_type;

	public ArrayList<Online> getSelete_role() {
		return selete_role;
	}

	public void setSelete_role(ArrayList<Online> selete_role) {
		this.selete_role = selete_role;
	}

	public ArrayList<Online> getCard_type() {
		return card_type;
	}

	public void setCard_type(ArrayList<Online> card_type) {
		this.card_type = card_type;
	}
}
