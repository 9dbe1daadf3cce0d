/*
 * Response-shaped wrapper: an int code and an ArrayList of the nested DataBean, each holding one
 * textContent string.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class CommonLanguageListDto {

    private int code;
    /**
     * Null until setData, so callers must check before iterating.
     */
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }


    /**
     * Nested type, separate from the other DataBean classes shown.
     */
    public static class DataBean {

        private String textContent;

        public String getTextContent() {
            return textContent;
        }

        public void setTextContent(String textContent) {
            this.textContent = textContent;
        }
    }
}
