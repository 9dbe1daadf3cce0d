/*
 * Carries an ArrayList of user id Strings; the list is null until set and is stored by reference.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class DeleteDoctorInfo {

    private ArrayList<String> userids;

    public ArrayList<String> getUserids() {
        return userids;
    }

    public void setUserids(ArrayList<String> userids) {
        this.userids = userids;
    }
}
