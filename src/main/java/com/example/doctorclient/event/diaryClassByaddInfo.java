/*
 * Holds an Id and a name_class string behind plain getters and setters; both stay null until set.
 */
package com.example.doctorclient.event;

public class diaryClassByaddInfo {
    private String Id;
    private String name_class;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName_class() {
        return name_class;
    }

    public void setName_class(String name_class) {
        this.name_class = name_class;
    }
}
