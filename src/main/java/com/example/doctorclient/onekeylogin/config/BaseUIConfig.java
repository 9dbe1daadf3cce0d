/*
 * init picks the concrete config by uiType. Each subclass gets the activity, its application
 * context and the auth helper, and must supply configAuthPage.
 */
package com.example.doctorclient.onekeylogin.config;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * 一键登录授权页配置：6 为登录页，其他为绑定手机号页
 */
public abstract class BaseUIConfig {
    protected Activity mActivity;
    protected Context mContext;
    protected PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public static BaseUIConfig init(int uiType, Activity activity, PhoneNumberAuthHelper authHelper) {
        // Only 6 selects OneKeyLoginConfig; any other value, including 0 or a negative, yields
        // BindPhoneConfig.
        if (uiType == 6) {
            return new OneKeyLoginConfig(activity, authHelper);
        }
        return new BindPhoneConfig(activity, authHelper);
    }

    public abstract void configAuthPage();
}
