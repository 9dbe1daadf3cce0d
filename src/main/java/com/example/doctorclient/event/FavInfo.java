/*
 * Holds one item as four String fields with plain getters and setters; all are null until set, and
 * type is free text with no checked set of values.
 */
package com.example.doctorclient.event;

public class FavInfo {

    private String id;
    private String type;
    private String name;
    private String the_img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
