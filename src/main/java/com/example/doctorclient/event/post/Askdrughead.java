/*
 * Holds the header of a prescription: session and ask ids, validity, the doctor's advice, the OTC
 * choice, a service fee and the Chinese-medicine preparation details. All fields are plain values
 * behind getters and setters, with no validation and no link between related fields, so callers
 * must keep them consistent themselves. It is carried as the head of NewAddPrescribePost.
 */
package com.example.doctorclient.event.post;

public class Askdrughead {
    //otc处方的是否建议,0=不具备otc 1=建议otc  2=不建议otc
    private String otc_view;

    private String sessionid;
    private String askid;
    private String iuid;
    /**
     * valid_days reads 0 when never set, so an unset validity cannot be told apart from an
     * explicit zero.
     */
    private int valid_days;//处方有效期
    private String doctoradvice_class;
    private String doctoradvice_note;
    private String the_memo;
    /**
     * service_money is a double, so sums of fees may carry small rounding errors.
     */
    private double service_money;
    /**
     * otc_class and otc_class_text are stored separately, and setting one does not update the
     * other.
     */
    private String otc_class;
    private String otc_class_text;
    /**
     * The number of doses is kept as a String, so any arithmetic on it must parse it first, and
     * parsing fails on empty or non-numeric text.
     */
    private String chinese_drug_num;//中药剂数
    private String chinese_drug;
    /**
     * chinese_drug_method and its id are independent fields, so a caller who changes the method
     * must set both to keep them matching.
     */
    private String chinese_drug_method;
    private String chinese_drug_method_id;//煎法id
    private String chinese_firedNum;//煎煮后服用
    /**
     * frying_flag is a String while drug_flag is an int, so the two 0/1 flags are tested
     * differently: "0".equals(frying_flag) versus drug_flag == 0.
     */
    private String frying_flag;//  0=代煎，1=自煎
    private String chinese_drug_use;
    /**
     * An unset drug_flag reads 0, the western-medicine case, so a Chinese prescription must set it
     * to 1 explicitly.
     */
    private int drug_flag;//药剂类型，0=西药，1=中药

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getOtc_view() {
        return otc_view;
    }

    public void setOtc_view(String otc_view) {
        this.otc_view = otc_view;
    }

    public String getFrying_flag() {
        return frying_flag;
    }

    public void setFrying_flag(String frying_flag) {
        this.frying_flag = frying_flag;
    }

    public String getChinese_drug_method_id() {
        return chinese_drug_method_id;
    }

    public void setChinese_drug_method_id(String chinese_drug_method_id) {
        this.chinese_drug_method_id = chinese_drug_method_id;
    }

    public String getChinese_firedNum() {
        return chinese_firedNum;
    }

    public void setChinese_firedNum(String chinese_firedNum) {
        this.chinese_firedNum = chinese_firedNum;
    }

    public String getOtc_class_text() {
        return otc_class_text;
    }

    public void setOtc_class_text(String otc_class_text) {
        this.otc_class_text = otc_class_text;
    }

    public double getService_money() {
        return service_money;
    }

    public void setService_money(double service_money) {
        this.service_money = service_money;
    }

    public String getAskid() {
        return askid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public String getThe_memo() {
        return the_memo;
    }

    public void setThe_memo(String the_memo) {
        this.the_memo = the_memo;
    }

    public String getIuid() {
        return iuid;
    }

    public void setIuid(String iuid) {
        this.iuid = iuid;
    }

    public String getDoctoradvice_note() {
        return doctoradvice_note;
    }

    public void setDoctoradvice_note(String doctoradvice_note) {
        this.doctoradvice_note = doctoradvice_note;
    }

    public int getValid_days() {
        return valid_days;
    }

    public void setValid_days(int valid_days) {
        this.valid_days = valid_days;
    }

    public String getDoctoradvice_class() {
        return doctoradvice_class;
    }

    public void setDoctoradvice_class(String doctoradvice_class) {
        this.doctoradvice_class = doctoradvice_class;
    }

    public String getOtc_class() {
        return otc_class;
    }

    public void setOtc_class(String otc_class) {
        this.otc_class = otc_class;
    }

    public String getChinese_drug_num() {
        return chinese_drug_num;
    }

    public void setChinese_drug_num(String chinese_drug_num) {
        this.chinese_drug_num = chinese_drug_num;
    }

    public String getChinese_drug() {
        return chinese_drug;
    }

    public void setChinese_drug(String chinese_drug) {
        this.chinese_drug = chinese_drug;
    }

    public String getChinese_drug_method() {
        return chinese_drug_method;
    }

    public void setChinese_drug_method(String chinese_drug_method) {
        this.chinese_drug_method = chinese_drug_method;
    }

    public String getChinese_drug_use() {
        return chinese_drug_use;
    }

    public void setChinese_drug_use(String chinese_drug_use) {
        this.chinese_drug_use = chinese_drug_use;
    }

    public int getDrug_flag() {
        return drug_flag;
    }

    public void setDrug_flag(int drug_flag) {
        this.drug_flag = drug_flag;
    }
}
