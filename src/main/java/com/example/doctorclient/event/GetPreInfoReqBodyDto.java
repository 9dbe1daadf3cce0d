/*
 * Holds two strings, askid and drug_flag, with plain accessors; drug_flag is stored as a String,
 * so any text is accepted unchecked.
 */
package com.example.doctorclient.event;

public class GetPreInfoReqBodyDto {
    private String askid;
    private String drug_flag;

    public String getAskid() {
        return askid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public String getDrug_flag() {
        return drug_flag;
    }

    public void setDrug_flag(String drug_flag) {
        this.drug_flag = drug_flag;
    }
}
