/*
 * Pairs a name with the_img; both are Strings that stay null until set, and no check or formatting
 * is done.
 */
package com.example.doctorclient.event;

public class DrugTypeBean {

    private String name;
    private String the_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }
}
