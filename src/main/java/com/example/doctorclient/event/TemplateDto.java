/*
 * Wraps a single list of TemplateInfo entries under head; the list is null until setHead stores
 * one.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class TemplateDto {
    private ArrayList<TemplateInfo> head;

    public ArrayList<TemplateInfo> getHead() {
        return head;
    }

    public void setHead(ArrayList<TemplateInfo> head) {
        this.head = head;
    }


}
