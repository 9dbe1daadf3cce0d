/*
 * Only nests DataBean, which reuses HomeAskHeadDto.HomeAskHeadBean unchanged.
 */
package com.example.doctorclient.event;

public class MyInquiryDto {

    /**
     * 我的问诊的一行，与首页的问诊行同形
     */
    public static class DataBean extends HomeAskHeadDto.HomeAskHeadBean {

    }
}
