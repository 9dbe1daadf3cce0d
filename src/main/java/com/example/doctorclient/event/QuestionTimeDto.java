/*
 * Wraps a list of QuestionTimeDataBean entries; the getter returns the stored list itself, or null
 * if it was never set.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class QuestionTimeDto {

    private ArrayList<QuestionTimeDataBean> data;

    public ArrayList<QuestionTimeDataBean> getData() {
        return data;
    }

    public void setData(ArrayList<QuestionTimeDataBean> data) {
        this.data = data;
    }
}
