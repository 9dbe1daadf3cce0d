/*
 * Holds three strings, a name, a value and a msg, each with a plain getter and setter that store
 * input unchanged, null included.
 */
package com.example.doctorclient.event;

public class Online {

    private String name;
    private String value;
    private String msg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
