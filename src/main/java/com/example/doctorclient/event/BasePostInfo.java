/*
 * Pairs two Strings, base64 and path, each null until set; the class neither encodes nor reads any
 * file.
 */
package com.example.doctorclient.event;

public class BasePostInfo {

    private String base64;
    private String path;

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
