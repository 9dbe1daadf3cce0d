/*
 * Names one group and holds its child Online2 entries in an ArrayList, which the getter returns
 * directly rather than copying.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class Online1 {

    private String name;
    private ArrayList<Online2> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Online2> getChild() {
        return child;
    }

    public void setChild(ArrayList<Online2> child) {
        this.child = child;
    }
}
