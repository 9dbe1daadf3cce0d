/*
 * Holds one product record as plain mutable state. Every field has a matching getter and setter
 * with no validation or derived values, so whatever a caller stores comes back unchanged. The
 * promotion-plan id is declared apart from the other fields but behaves the same way.
 */
package com.example.doctorclient.event;

public class Product {
    private String poaIUID;//推广方案iuid

    public String getPoaIUID() {
        return poaIUID;
    }

    public void setPoaIUID(String poaIUID) {
        this.poaIUID = poaIUID;
    }

    /**
     * Identifier strings are null until a setter runs, and nothing here checks that IUID or
     * projectid is present or non-empty.
     */
    private String IUID;
    private String projectid;
    private String name;
    /**
     * The four money fields are double, so an amount such as 0.1 may not be stored exactly, and
     * sums or equality checks on prices must allow for rounding.
     */
    private double market_price;
    private double the_price;
    private double sec_price;
    private double first_money;
    private String small_img;
    /**
     * The counters read 0 when never set, so a zero here cannot tell an unset count from a real
     * one.
     */
    private int click_num;
    private int sale_num;
    /**
     * Unlike the price fields, income_money is an int and holds whole amounts only.
     */
    private int income_money;

    public String getIUID() {
        return IUID;
    }

    public void setIUID(String IUID) {
        this.IUID = IUID;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getThe_price() {
        return the_price;
    }

    public void setThe_price(double the_price) {
        this.the_price = the_price;
    }

    public double getSec_price() {
        return sec_price;
    }

    public void setSec_price(double sec_price) {
        this.sec_price = sec_price;
    }

    public double getFirst_money() {
        return first_money;
    }

    public void setFirst_money(double first_money) {
        this.first_money = first_money;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public int getSale_num() {
        return sale_num;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public int getIncome_money() {
        return income_money;
    }

    public void setIncome_money(int income_money) {
        this.income_money = income_money;
    }


}
