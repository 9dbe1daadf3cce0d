/*
 * Holds an int flag, a session id and a list of user strings; the flag reads 0 until set and users
 * stays null until setUsers runs, with getUsers returning that same list.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class InviteIntoChatInfo {

    private int isAddChat;
    private String session_id;
    private ArrayList<String> users;

    public int getIsAddChat() {
        return isAddChat;
    }

    public void setIsAddChat(int isAddChat) {
        this.isAddChat = isAddChat;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public ArrayList<String> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<String> users) {
        this.users = users;
    }
}
