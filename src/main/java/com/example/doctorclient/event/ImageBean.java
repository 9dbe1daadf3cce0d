/*
 * Wraps a single the_img String, null until setThe_img is called.
 */
package com.example.doctorclient.event;

public class ImageBean {

    private String the_img;

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }
}
