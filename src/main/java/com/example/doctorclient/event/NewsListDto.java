/*
 * Wraps a list of NewsDto items under data, with no status code or message.
 */
package com.example.doctorclient.event;

import java.util.List;

public class NewsListDto {

    private List<NewsDto> data;

    public List<NewsDto> getData() {
        return data;
    }

    public void setData(List<NewsDto> data) {
        this.data = data;
    }
}
