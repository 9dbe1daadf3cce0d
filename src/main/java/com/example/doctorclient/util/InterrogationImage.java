package com.example.doctorclient.util;

/**
 * 图片列表项：type 为 true 时 url 是已上传的图片，false 时是"添加"按钮，url 为其图片资源 id
 */
public class InterrogationImage {
    private String url;
    private boolean type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }
}
