/*
 * Holds five Strings with plain getters and setters; all are null until set.
 */
package com.example.doctorclient.event;

public class InviteCodeInfo {

    private String head_img;
    private String name;
    private String level;
    private String qr;
    /**
     * code here is a String, unlike the int code in the classes here that pair code with msg, so
     * leading zeros such as "007" are kept.
     */
    private String code;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
