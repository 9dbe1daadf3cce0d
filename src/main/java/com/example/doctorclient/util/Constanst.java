package com.example.doctorclient.util;

/**
 * 常量
 */
public class Constanst {

    /** 微信开放平台 AppID：发布前替换为自己的 */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
}
