/*
 * Pairs a diagnose_class and a zheng string with a list of OnlineInfo entries. It stores values
 * only, with no validation.
 */
package com.example.doctorclient.event;

import java.util.ArrayList;

public class OnlineBean {
    private String diagnose_class;
    private String zheng;

    public String getDiagnose_class() {
        return diagnose_class;
    }

    public void setDiagnose_class(String diagnose_class) {
        this.diagnose_class = diagnose_class;
    }

    public String getZheng() {
        return zheng;
    }

    public void setZheng(String zheng) {
        this.zheng = zheng;
    }

    /**
     * data is declared after the methods that use it, which Java allows. It stays null until
     * setData is called, and the getter returns the same list reference that was stored.
     */
    private ArrayList<OnlineInfo> data;

    public ArrayList<OnlineInfo> getData() {
        return data;
    }

    public void setData(ArrayList<OnlineInfo> data) {
        this.data = data;
    }
}
