package com.example.doctorclient.event;

public class LoginDto {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
