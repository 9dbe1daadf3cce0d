/*
 * Holds one image entry with its position, an int flag and an image string, with plain accessors
 * only and no checks.
 */
package com.example.doctorclient.event;

public class InvitationViewBean {

    /**
     * pos : {"x":0,"y":445}
     * name_head_flag : 0
     */

    private InvitationPos pos;
    /**
     * Being an int, it reads 0 when never set, the same as the sample value.
     */
    private int name_head_flag;
    private String the_img;

    public int getName_head_flag() {
        return name_head_flag;
    }

    public void setName_head_flag(int name_head_flag) {
        this.name_head_flag = name_head_flag;
    }

    public InvitationPos getPos() {
        return pos;
    }

    public void setPos(InvitationPos pos) {
        this.pos = pos;
    }

    public String getThe_img() {
        return the_img;
    }

    public void setThe_img(String the_img) {
        this.the_img = the_img;
    }
}
