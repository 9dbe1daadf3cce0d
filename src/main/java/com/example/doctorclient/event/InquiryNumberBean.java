/*
 * Holds two independent int counters, inquiring and tobeSeen, each 0 until its setter runs.
 */
package com.example.doctorclient.event;

public class InquiryNumberBean {
    private int inquiring;
    private int tobeSeen;

    public int getInquiring() {
        return inquiring;
    }

    public void setInquiring(int inquiring) {
        this.inquiring = inquiring;
    }

    public int getTobeSeen() {
        return tobeSeen;
    }

    public void setTobeSeen(int tobeSeen) {
        this.tobeSeen = tobeSeen;
    }
}
