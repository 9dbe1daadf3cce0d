/*
 * Groups five InvitationPosInfo values, back_img, head_img, level, name and qr, each a separate
 * reference that is null until set. The getters return the stored objects, so edits to a returned
 * InvitationPosInfo change this holder's data. The qr field is declared last, after its accessors,
 * which has no effect.
 */
package com.example.doctorclient.event;

public class InvitationPos {
    private InvitationPosInfo back_img;
    private InvitationPosInfo head_img;
    private InvitationPosInfo level;
    private InvitationPosInfo name;

    public InvitationPosInfo getBack_img() {
        return back_img;
    }

    public void setBack_img(InvitationPosInfo back_img) {
        this.back_img = back_img;
    }

    public InvitationPosInfo getHead_img() {
        return head_img;
    }

    public void setHead_img(InvitationPosInfo head_img) {
        this.head_img = head_img;
    }

    public InvitationPosInfo getLevel() {
        return level;
    }

    public void setLevel(InvitationPosInfo level) {
        this.level = level;
    }

    public InvitationPosInfo getName() {
        return name;
    }

    public void setName(InvitationPosInfo name) {
        this.name = name;
    }

    public InvitationPosInfo getQr() {
        return qr;
    }

    public void setQr(InvitationPosInfo qr) {
        this.qr = qr;
    }

    private InvitationPosInfo qr;
}
