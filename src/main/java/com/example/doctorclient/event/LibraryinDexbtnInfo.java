/*
 * Holds four Strings with plain getters and setters; url is kept as raw text, so nothing here
 * checks that it parses as a URL.
 */
package com.example.doctorclient.event;

public class LibraryinDexbtnInfo {

    private String id;
    private String name;
    private String img;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
