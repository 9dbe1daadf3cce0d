/*
 * Holds the fields of a login request: a phone number, a code, a token and two integer flags, each
 * exposed through a plain getter and setter with no checks.
 */
package com.example.doctorclient.event;

public class LoginPostInfo {

    private String phone;
    private String code;
    private String token;
    /**
     * Primitive int, so it reads 0 until setDoc_or_user is called; there is no way to mark it
     * unset.
     */
    private int doc_or_user;
    private int the_class;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getDoc_or_user() {
        return doc_or_user;
    }

    public void setDoc_or_user(int doc_or_user) {
        this.doc_or_user = doc_or_user;
    }

    public int getThe_class() {
        return the_class;
    }

    public void setThe_class(int the_class) {
        this.the_class = the_class;
    }
}
