/*
 * Pairs a type string with a content string; both stay null until set, and nothing checks their
 * values.
 */
package com.example.doctorclient.event;

public class VideoEventDto {

    private String Types;
    private String content;


    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
