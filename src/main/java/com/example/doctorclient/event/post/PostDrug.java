/*
 * Describes one drug line of a prescription, held in NewAddPrescribePost's detail list: which
 * drug, how much per dose, how often, by which route and for how long. The fields are plain values
 * behind getters and setters with no checks.
 */
package com.example.doctorclient.event.post;

public class PostDrug {
    /**
     * day_num reads 0 when it is never set.
     */
    private int day_num; //一剂天数

    private String IUID;
    /**
     * drug_num and drug_total are Strings while one_num is a double, so working out a total from a
     * per-dose amount means parsing the strings first.
     */
    private String drug_num;
    private String drugid;
    private String drug_way_id;
    private String drug_total;
    /**
     * Frequency and route each appear as an id and a name, and each setter updates only its own
     * field, so a caller must set both halves of a pair together to keep them matching.
     */
    private String drug_frequency_id;
    private double one_num;
    private String one_unit;
    private String drug_frequency_name;
    private String drug_way_name;

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getDrug_num() {
        return drug_num;
    }

    public void setDrug_num(String drug_num) {
        this.drug_num = drug_num;
    }

    public String getDrugid() {
        return drugid;
    }

    public void setDrugid(String drugid) {
        this.drugid = drugid;
    }

    public String getDrug_way_id() {
        return drug_way_id;
    }

    public void setDrug_way_id(String drug_way_id) {
        this.drug_way_id = drug_way_id;
    }

    public String getDrug_total() {
        return drug_total;
    }

    public void setDrug_total(String drug_total) {
        this.drug_total = drug_total;
    }

    public String getDrug_frequency_id() {
        return drug_frequency_id;
    }

    public void setDrug_frequency_id(String drug_frequency_id) {
        this.drug_frequency_id = drug_frequency_id;
    }

    public double getOne_num() {
        return one_num;
    }

    public void setOne_num(double one_num) {
        this.one_num = one_num;
    }

    public String getOne_unit() {
        return one_unit;
    }

    public void setOne_unit(String one_unit) {
        this.one_unit = one_unit;
    }

    public String getDrug_frequency_name() {
        return drug_frequency_name;
    }

    public void setDrug_frequency_name(String drug_frequency_name) {
        this.drug_frequency_name = drug_frequency_name;
    }

    public String getDrug_way_name() {
        return drug_way_name;
    }

    public void setDrug_way_name(String drug_way_name) {
        this.drug_way_name = drug_way_name;
    }
}
