/*
 * Pairs one InquiryNumberBean with a list of MyInquiryDto.DataBean items; both accessors store and
 * return references as given, so either may be null.
 */
package com.example.doctorclient.event;

import java.util.List;

public class MyInquiryBean {
    private InquiryNumberBean data1;
    private List<MyInquiryDto.DataBean> data;

    public InquiryNumberBean getData1() {
        return data1;
    }

    public void setData1(InquiryNumberBean data1) {
        this.data1 = data1;
    }

    public List<MyInquiryDto.DataBean> getData() {
        return data;
    }

    public void setData(List<MyInquiryDto.DataBean> data) {
        this.data = data;
    }
}
