/*
 * Holds a two-level list: a list of ContentBean groups, each with a name and its own list of
 * PageProduct items. Both levels use a field named content, so getContent returns groups on Ndrug
 * and products on ContentBean.
 */
package com.example.doctorclient.event;

import java.util.List;

public class Ndrug {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String name;
        private List<PageProduct> content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<PageProduct> getContent() {
            return content;
        }

        public void setContent(List<PageProduct> content) {
            this.content = content;
        }
    }
}
