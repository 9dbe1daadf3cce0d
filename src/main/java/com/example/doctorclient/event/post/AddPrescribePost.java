/*
 * Plain setters fill each field on its own, and getters hand back exactly what was set. Nothing
 * here checks that the required fields are present, that lists are non-empty, or that the
 * string-typed counts parse, so those checks fall to whoever builds the object before it is sent.
 */
package com.example.doctorclient.event.post;

import com.example.doctorclient.event.OnlineInfo;
import com.example.doctorclient.event.PreInfoDto;

import java.util.List;

/**
 * 旧版处方编辑提交的处方：问诊、类别、有效期、医嘱、诊断、图片、中药剂数与用法，药品及数量
 */
public class AddPrescribePost {
    private String askid;
    private String sessionid;
    private String drug_flag;
    private String otc_class_text;
    /**
     * valid_days and out_buy_flag are primitive ints, so an unset value is 0 rather than null and
     * cannot be told apart from an explicit 0.
     */
    private int valid_days;
    private String doctoradvice_note;
    private int out_buy_flag;
    /**
     * imgs, ills and detail keep the caller's list objects, so later changes to those lists also
     * change what this object holds.
     */
    private List<String> imgs;
    private List<OnlineInfo> ills;
    /**
     * chinese_drug_num is a String, not a number; nothing here parses or checks it, so both "3"
     * and "three" are accepted.
     */
    private String chinese_drug_num;
    private String chinese_drug;
    private String chinese_drug_method;
    private String chinese_drug_use;
    /**
     * Reuses the drug type nested in PreInfoDto rather than declaring its own, so this class and
     * PreInfoDto share one shape.
     */
    private List<PreInfoDto.DataBean.DrugMVBean> detail;

    public String getAskid() {
        return askid;
    }

    public void setAskid(String askid) {
        this.askid = askid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getDrug_flag() {
        return drug_flag;
    }

    public void setDrug_flag(String drug_flag) {
        this.drug_flag = drug_flag;
    }

    public String getOtc_class_text() {
        return otc_class_text;
    }

    public void setOtc_class_text(String otc_class_text) {
        this.otc_class_text = otc_class_text;
    }

    public int getValid_days() {
        return valid_days;
    }

    public void setValid_days(int valid_days) {
        this.valid_days = valid_days;
    }

    public String getDoctoradvice_note() {
        return doctoradvice_note;
    }

    public void setDoctoradvice_note(String doctoradvice_note) {
        this.doctoradvice_note = doctoradvice_note;
    }

    public int getOut_buy_flag() {
        return out_buy_flag;
    }

    public void setOut_buy_flag(int out_buy_flag) {
        this.out_buy_flag = out_buy_flag;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<OnlineInfo> getIlls() {
        return ills;
    }

    public void setIlls(List<OnlineInfo> ills) {
        this.ills = ills;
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

    public List<PreInfoDto.DataBean.DrugMVBean> getDetail() {
        return detail;
    }

    public void setDetail(List<PreInfoDto.DataBean.DrugMVBean> detail) {
        this.detail = detail;
    }
}
