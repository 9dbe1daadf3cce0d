/*
 * Bundles one prescription submission: a type, the Askdrughead header, image strings, the drug
 * list, an outside-purchase flag and the illness entries. The setters keep the lists and the
 * header object passed in, not copies.
 */
package com.example.doctorclient.event.post;

import com.example.doctorclient.event.OnlineInfo;

import java.util.ArrayList;
import java.util.List;

public class NewAddPrescribePost {
    /**
     * An unset type reads 0, the diagnosis case, so a consultation-based prescription must set 1
     * explicitly.
     */
    private int type; // 0诊断开药 1问诊开药
    private Askdrughead head;
    private List<String> imgs;
    private List<PostDrug> detail; // 药品列表
    /**
     * out_buy_flag likewise reads 0 when it is never set.
     */
    private int out_buy_flag; //处方表是否院外购药
    private ArrayList<OnlineInfo> ills;

    public ArrayList<OnlineInfo> getIlls() {
        return ills;
    }

    public void setIlls(ArrayList<OnlineInfo> ills) {
        this.ills = ills;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Askdrughead getHead() {
        return head;
    }

    public void setHead(Askdrughead head) {
        this.head = head;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<PostDrug> getDetail() {
        return detail;
    }

    public void setDetail(List<PostDrug> detail) {
        this.detail = detail;
    }

    public int getOut_buy_flag() {
        return out_buy_flag;
    }

    public void setOut_buy_flag(int out_buy_flag) {
        this.out_buy_flag = out_buy_flag;
    }
}
