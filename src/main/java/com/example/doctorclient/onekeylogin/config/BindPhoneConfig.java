/*
 * Configures the one-tap auth page for binding the device's phone number, using the mAuthHelper
 * and mActivity passed up to BaseUIConfig. configAuthPage first clears earlier custom
 * registrations. It then registers a full-screen layout whose back button closes both the page and
 * the host activity, while the switch button closes only the page. Last, it builds the page's UI
 * settings, with a slogan naming the current carrier and a button width derived from the screen
 * width.
 */
package com.example.doctorclient.onekeylogin.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

/**
 * 描述 绑定手机号授权页面的配置
 */
public class BindPhoneConfig extends BaseUIConfig{

    public BindPhoneConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Clearing first means only the layout registered below stays attached, even if another
        // config was applied to the same helper earlier.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();


        int authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only API 26 exactly is affected; 27 and later keep sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //Android 8.0 上授权页方向跟随下层界面
            authPageOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }

        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.bind_phone_custom_full_port, new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(android.view.View view) {

                        // Closes the auth page and also finishes the host activity, leaving this
                        // screen entirely.
                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();
                                //退出App或返回上个界面
                            }
                        });


                        findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Closes only the auth page; the host activity stays showing.
                                mAuthHelper.quitLoginPage();
                            }
                        });

                    }
                })
                .build());

        String authBtnText;
        String currentCarrier=mAuthHelper.getCurrentCarrierName();
        // Maps the three known carrier codes to display names for the slogan. Any other value is
        // shown as returned, e.g. an unlisted name X gives "X提供认证服务". A String switch needs a
        // non-null name.
        switch (currentCarrier) {
            case "CMCC":
                authBtnText="中国移动";
                break;
            case "CUCC":
                authBtnText="中国联通";
                break;
            case "CTCC":
                authBtnText="中国电信";
                break;
            default :
                authBtnText=mAuthHelper.getCurrentCarrierName();
                break;
        }
        // The button width turns screen width minus 200 px into dp: on a 1080 px screen at density
        // 3, (1080 - 200) / 3 = 293.3, cast to 293. Offsets place the number at 210, the slogan at
        // 245 and the button at 300, stacking them in that order. The privacy checkbox starts
        // unchecked and visible.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //设置协议一
                .setAppPrivacyOne("《隐私协议》", WebUrlUtil.BASE_URL + "index/gethtml?IUID=user_private" + "&title_flag=1")
                //设置协议二
                .setAppPrivacyTwo("《服务条款》", WebUrlUtil.BASE_URL + "index/gethtml?IUID=terms_service" + "&title_flag=1")
                //设置隐私条款名称颜色
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setNavHidden(true)
                //设置logo是否隐藏
                .setLogoHidden(true)
                //设置切换按钮是否隐藏
                .setSwitchAccHidden(true)
                //设置checkBox默认状态
                .setPrivacyState(false)
                //设置checkBox是否隐藏
                .setCheckboxHidden(false)
                //设置状态栏字体是否为深色 true 为深色 false为浅色
                .setLightColor(true)
                //设置品牌标签控件文字信息
                .setSloganText(authBtnText+"提供认证服务")

                .setSloganOffsetY(245)
                .setSloganTextSize(12)
                //设置状态栏颜色
                .setStatusBarColor(0)
                //设置状态栏可见状态
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                //设置协议web页面文字字号
                .setWebNavTextSize(20)
                .setNumberSize(28)
                .setNumberColor(Color.BLACK)
                .setNumFieldOffsetY(210)

                //更换授权页面进场出场动画
                .setAuthPageActIn("dialog_enter_anim", "dialog_exit_anim")
                .setAuthPageActOut("dialog_enter_anim", "dialog_exit_anim")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogoImgPath("mytel_app_launcher")
                .setLogBtnText("一键绑定本机号码")
                .setLogBtnTextSize(20)
                .setLogBtnBackgroundPath("shape_bule_theme_colorradius30")
                //登录按钮位置
                .setLogBtnOffsetY(300)
                //登录按钮宽度
                .setLogBtnWidth((int) ((mActivity.getWindowManager().getDefaultDisplay().getWidth()-200) / mActivity.getResources().getDisplayMetrics().density))
                .setLogBtnHeight(50)
                .setScreenOrientation(authPageOrientation)
                .create());
    }

}
