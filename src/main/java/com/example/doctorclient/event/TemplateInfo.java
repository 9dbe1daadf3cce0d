/*
 * Holds a single name string with a getter and setter.
 */
package com.example.doctorclient.event;

public class TemplateInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
