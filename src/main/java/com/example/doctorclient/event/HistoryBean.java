/*
 * Groups one history entry's creation time with a DiagnosisInfo and a list of DrugInfo. The class
 * only stores and returns these references, so the list passed to setDrug is the same list getDrug
 * returns, and changes made through either are shared.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class HistoryBean {
    private String create_time;
    private DiagnosisInfo diagnosis;
    private ArrayList<DrugInfo> drug;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public DiagnosisInfo getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(DiagnosisInfo diagnosis) {
        this.diagnosis = diagnosis;
    }

    public ArrayList<DrugInfo> getDrug() {
        return drug;
    }

    public void setDrug(ArrayList<DrugInfo> drug) {
        this.drug = drug;
    }
}
