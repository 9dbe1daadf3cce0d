/*
 * Pairs otc_class_text with an ArrayList of drug Strings; both are null until set, and the list is
 * kept by reference.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class DrugInfo {

    private String otc_class_text;
    private ArrayList<String> drugs;

    public String getOtc_class_text() {
        return otc_class_text;
    }

    public void setOtc_class_text(String otc_class_text) {
        this.otc_class_text = otc_class_text;
    }

    public ArrayList<String> getDrugs() {
        return drugs;
    }

    public void setDrugs(ArrayList<String> drugs) {
        this.drugs = drugs;
    }
}
