/*
 * Immutable pair of a path and an int index, both fixed by the constructor; no setters exist.
 */
package com.example.doctorclient.event;

public class ReleasePostEventBean {

    private String path;
    private int index;

    public ReleasePostEventBean(String path, int index) {
        this.path = path;
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public int getIndex() {
        return index;
    }
}
