/*
 * Holds an int count, two doubles, money and total_points, and two lists, data of
 * InvitationPrescriptionInfo and drug_type of DrugTypeBean. count is stored apart from data, so it
 * need not equal the list's size, and both lists are null until set.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class InvitationPrescriptionBean {
    private int count;
    /**
     * money and total_points are double, so decimal amounts are binary approximations; adding them
     * can leave small errors, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double money;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getTotal_points() {
        return total_points;
    }

    public void setTotal_points(double total_points) {
        this.total_points = total_points;
    }

    public ArrayList<InvitationPrescriptionInfo> getData() {
        return data;
    }

    public void setData(ArrayList<InvitationPrescriptionInfo> data) {
        this.data = data;
    }

    public ArrayList<DrugTypeBean> getDrug_type() {
        return drug_type;
    }

    public void setDrug_type(ArrayList<DrugTypeBean> drug_type) {
        this.drug_type = drug_type;
    }

    private double total_points;
    private ArrayList<InvitationPrescriptionInfo> data;
    private ArrayList<DrugTypeBean> drug_type;
}
