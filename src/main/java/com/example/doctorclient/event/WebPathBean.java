/*
 * Pairs a path string with a param list of WebPathInfo key and value entries; nothing prevents
 * duplicate keys.
 */
package com.example.doctorclient.event;

import java.util.List;

public class WebPathBean {

    private String path;
    private List<WebPathInfo> param;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<WebPathInfo> getParam() {
        return param;
    }

    public void setParam(List<WebPathInfo> param) {
        this.param = param;
    }
}
