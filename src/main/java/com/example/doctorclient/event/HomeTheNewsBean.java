/*
 * Pairs an int count with a list of NewsDto; count is stored separately and is not derived from
 * the list's size, so the two can differ.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class HomeTheNewsBean {
    private int count;
    private ArrayList<NewsDto> news;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<NewsDto> getNews() {
        return news;
    }

    public void setNews(ArrayList<NewsDto> news) {
        this.news = news;
    }
}
