/*
 * Models search results as a three-level tree: the outer data list holds ResultType groups, and
 * each group has a name and its own list of ResultData entries. Every accessor stores or returns
 * the reference it is given, so a list obtained from getData can be changed by the caller, and the
 * holder sees that change. Any level may be null when it is absent.
 */
package com.example.doctorclient.event;

import java.util.List;

public class SearchByTypeResultInfoDto {

    private List<ResultType> data;

    public List<ResultType> getData() {
        return data;
    }

    public void setData(List<ResultType> data) {
        this.data = data;
    }

    /**
     * A named group of results; SearchOfflineResultInfoDto reuses this type for its disease, news
     * and shop groups.
     */
    public static class ResultType {

        private String name;
        private List<ResultData> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ResultData> getData() {
            return data;
        }

        public void setData(List<ResultData> data) {
            this.data = data;
        }

        /**
         * A single entry whose fields are all Strings; IUID keeps its upper-case name, so its
         * accessors are getIUID and setIUID rather than getIuid.
         */
        public static class ResultData {

            private String IUID;
            private String userid;
            private String name;
            private String title;
            private String note;
            private String show_text;
            private String the_img;
            private String url;

            public String getIUID() {
                return IUID;
            }

            public void setIUID(String IUID) {
                this.IUID = IUID;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getShow_text() {
                return show_text;
            }

            public void setShow_text(String show_text) {
                this.show_text = show_text;
            }

            public String getThe_img() {
                return the_img;
            }

            public void setThe_img(String the_img) {
                this.the_img = the_img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
