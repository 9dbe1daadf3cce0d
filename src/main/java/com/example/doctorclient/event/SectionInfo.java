/*
 * Holds one section's id, title, note, image-name list and a 0/1 flag behind plain getters and
 * setters.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class SectionInfo {
    private String Id;
    private String the_note;
    private String title;
    /**
     * Because an int defaults to 0, a section whose flag is never set falls in the 0 case.
     */
    private int maohao_flag;//0是没有，1是有

    /**
     * the_imgs is null until set, and the setter keeps the given list itself rather than a copy.
     */
    private ArrayList<String> the_imgs;//图片名看客户端自己定义，不用拼接地址客户端

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getThe_note() {
        return the_note;
    }

    public void setThe_note(String the_note) {
        this.the_note = the_note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMaohao_flag() {
        return maohao_flag;
    }

    public void setMaohao_flag(int maohao_flag) {
        this.maohao_flag = maohao_flag;
    }

    public ArrayList<String> getThe_imgs() {
        return the_imgs;
    }

    public void setThe_imgs(ArrayList<String> the_imgs) {
        this.the_imgs = the_imgs;
    }
}
