/*
 * Wraps a list of VideoInfo items; getContent returns the stored list itself, not a copy.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class NavVideoInfo {
    private ArrayList<VideoInfo> content;

    public ArrayList<VideoInfo> getContent() {
        return content;
    }

    public void setContent(ArrayList<VideoInfo> content) {
        this.content = content;
    }

}
