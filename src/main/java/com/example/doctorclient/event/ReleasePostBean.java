/*
 * Groups a post's title, note, flag, labels and diary sections into one mutable holder with no
 * logic of its own.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class ReleasePostBean {
    /**
     * doc_flag reads 0 when it is never set.
     */
    private int doc_flag;
    /**
     * Both lists are null until set, and the setters keep the caller's own list, so later changes
     * to that list show through the getters.
     */
    private ArrayList<Label> labels;
    private ArrayList<DiarySectionInfo> diarySection;
    private String title;
    private String the_note;

    public int getDoc_flag() {
        return doc_flag;
    }

    public void setDoc_flag(int doc_flag) {
        this.doc_flag = doc_flag;
    }

    public ArrayList<Label> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<Label> labels) {
        this.labels = labels;
    }

    public ArrayList<DiarySectionInfo> getDiarySection() {
        return diarySection;
    }

    public void setDiarySection(ArrayList<DiarySectionInfo> diarySection) {
        this.diarySection = diarySection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThe_note() {
        return the_note;
    }

    public void setThe_note(String the_note) {
        this.the_note = the_note;
    }


}
