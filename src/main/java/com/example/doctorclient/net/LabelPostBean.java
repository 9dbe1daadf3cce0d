/*
 * Accessors store and return label_id, label_name and patienids unchanged; nothing checks for an
 * empty list or duplicate ids.
 */
package com.example.doctorclient.net;

import java.util.ArrayList;

/**
 * 患者标签的提交内容：标签 id（新建时为空）、标签名称、患者 id
 */
public class LabelPostBean {
    private String label_id;
    private String label_name;
    /**
     * setPatienids keeps the caller's list, so adding to it afterwards also changes this object's
     * contents.
     */
    private ArrayList<String> patienids;

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public ArrayList<String> getPatienids() {
        return patienids;
    }

    public void setPatienids(ArrayList<String> patienids) {
        this.patienids = patienids;
    }
}
