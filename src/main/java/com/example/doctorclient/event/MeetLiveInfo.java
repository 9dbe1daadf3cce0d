/*
 * Groups a list of VideoInfo entries under one title; the list is stored and returned as given,
 * and may be null.
 */
package com.example.doctorclient.event;

import java.util.List;

public class MeetLiveInfo {

    private String title;
    private List<VideoInfo> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoInfo> getData() {
        return data;
    }

    public void setData(List<VideoInfo> data) {
        this.data = data;
    }
}
