/*
 * Pairs an InviteCodeInfo under doctor with a list of InvitationViewBean entries, matching the
 * sample imgs key above.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class InviteBean {

    /**
     * imgs : [{"the_img":"","name_head_flag":0,"pos":{"x":0,"y":445}}]
     */

    private InviteCodeInfo doctor;
    private ArrayList<InvitationViewBean> imgs;

    public InviteCodeInfo getDoctor() {
        return doctor;
    }

    public void setDoctor(InviteCodeInfo doctor) {
        this.doctor = doctor;
    }

    /**
     * Returns the stored list itself, not a copy, and is null until set.
     */
    public ArrayList<InvitationViewBean> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<InvitationViewBean> imgs) {
        this.imgs = imgs;
    }
}
