/*
 * Wraps one list of CommunityRecommendInfo under content; getContent returns that same list, null
 * until setContent runs.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class KepuInfo {

    private ArrayList<CommunityRecommendInfo> content;

    public ArrayList<CommunityRecommendInfo> getContent() {
        return content;
    }

    public void setContent(ArrayList<CommunityRecommendInfo> content) {
        this.content = content;
    }
}
