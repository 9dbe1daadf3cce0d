/*
 * Carries a code, a message and a single InvitationPrescriptionBean as data rather than a list;
 * data is null until setData runs, so callers must check it.
 */
package com.example.doctorclient.event;

public class InvitationPrescriptionDto {

    private int code;
    private String msg;
    private InvitationPrescriptionBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InvitationPrescriptionBean getData() {
        return data;
    }

    public void setData(InvitationPrescriptionBean data) {
        this.data = data;
    }
}
