/*
 * Getters only, no setters: code and msg read 0 and null unless filled reflectively.
 */
package com.example.doctorclient.event;

public class RegisteredCodeDto {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
