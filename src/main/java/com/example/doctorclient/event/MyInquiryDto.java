package com.example.doctorclient.event;

public class MyInquiryDto {


    public static class DataBean {

    }
}
