/*
 * Wraps an int code that is 0 until set and a CertificationInfo data object that is null until
 * set.
 */
package com.example.doctorclient.event;

public class CertificationDto {

    private int code;
    private CertificationInfo data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CertificationInfo getData() {
        return data;
    }

    public void setData(CertificationInfo data) {
        this.data = data;
    }
}
