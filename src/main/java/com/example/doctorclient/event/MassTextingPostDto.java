/*
 * Carries a form id, an int class value, note text and a list of MassTextingPostInfo entries under
 * users. It has plain accessors only and no checks.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class MassTextingPostDto {
    private String formid;
    private int the_class;
    private String note;
    /**
     * Null until set; an empty list is stored as is, and the getter returns this same reference.
     */
    private ArrayList<MassTextingPostInfo> users;

    public String getFormid() {
        return formid;
    }

    public void setFormid(String formid) {
        this.formid = formid;
    }

    public int getThe_class() {
        return the_class;
    }

    public void setThe_class(int the_class) {
        this.the_class = the_class;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public ArrayList<MassTextingPostInfo> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<MassTextingPostInfo> users) {
        this.users = users;
    }
}
