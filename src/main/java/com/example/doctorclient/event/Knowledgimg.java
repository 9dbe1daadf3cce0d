/*
 * Holds three Strings, name, name_class and the_img, each with a plain getter and setter; all are
 * null until set and no setter checks its input.
 */
package com.example.doctorclient.event;

public class Knowledgimg {

    private String name;
    private String name_class;
    private String the_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_class() {
        return name_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }
}
