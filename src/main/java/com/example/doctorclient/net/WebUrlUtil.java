package com.example.doctorclient.net;

/**
 * 服务器地址。取系统属性 doctorclient.server（以 "/" 结尾），默认本机；测试可直接改写这两个字段。
 */
public class WebUrlUtil {

    /** 接口地址，路径直接拼在后面（不带开头的 "/"） */
    public static String BASE_URL = System.getProperty("doctorclient.server", "http://127.0.0.1:8080/");

    /** 图片地址前缀，同一台服务器 */
    public static String IMG_URL = BASE_URL;
}
