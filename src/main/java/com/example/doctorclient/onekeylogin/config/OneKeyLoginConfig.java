/*
 * Configures the one-tap login auth page. configAuthPage clears earlier custom registrations and
 * registers a full-screen layout with a back button, two buttons that switch between LoginActivity
 * and LoginActivityOld, and a WeChat login button. It then installs a UI click listener and builds
 * the page's UI settings. The listener copies the privacy checkbox state from event 700003 into
 * isCheck, and the WeChat button sends an authorization request only once that flag is true.
 */
package com.example.doctorclient.onekeylogin.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.login.LoginActivityOld;
import com.example.doctorclient.util.Constanst;
import com.example.doctorclient.util.config.MyApp;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginConfig extends BaseUIConfig {


    public OneKeyLoginConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    /**
     * Mirrors the privacy checkbox and is written only by the UI click listener; it starts false
     * to match setPrivacyState(false).
     */
    private boolean isCheck = false;
    /**
     * Recreated on each WeChat press that passes the checkbox test.
     */
    private IWXAPI mWxapi;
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
                .setLayout(R.layout.one_key_custom_full_port, new AbstractPnsViewDelegate() {

                    @Override
                    public void onViewCreated(android.view.View view) {

                        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the auth page and also finishes the host activity.
                                mAuthHelper.quitLoginPage();
                                mActivity.finish();
                                //退出App或返回上个界面
                            }
                        });


                        findViewById(R.id.one_key_phone_code).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Only when hosted by LoginActivityOld does this open
                                // LoginActivity with isOneKey false and finish the old host. From
                                // any other host it just closes the auth page.
                                if (mActivity instanceof LoginActivityOld){
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    intent.putExtra("isOneKey", false);
                                    mActivity.startActivity(intent);
                                    mActivity.finish();
                                }
                                mAuthHelper.quitLoginPage();
                            }
                        });
                        findViewById(R.id.tv_one_key_wx).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // WeChat login stays blocked until a checkbox event reported it as
                                // checked; until then a toast shows the custom_toast string
                                // instead.
                                if (isCheck){
                                    // This instance is created and registered only to check
                                    // whether WeChat is installed. The request itself goes out
                                    // through the app-wide MyApp.getWxApi() instance.
                                    mWxapi = WXAPIFactory.createWXAPI(mContext, Constanst.APP_ID, true);
                                    mWxapi.registerApp(Constanst.APP_ID);
                                     if(mWxapi.isWXAppInstalled()){
                                        SendAuth.Req req = new SendAuth.Req();
                                        // Requests the snsapi_userinfo scope, so the authorization
                                        // covers the user's profile information.
                                        req.scope = "snsapi_userinfo";
                                        MyApp.getWxApi().sendReq(req);
                                    }else{
                                        ToastUtils.showShort("您还未安装微信客户端！");
                                    }
                                }else {
                                    ToastUtils.showShort(R.string.custom_toast);
                                }


                            }
                        });
                        findViewById(R.id.tv_one_key_numpass).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Mirror of the code button: from LoginActivity it opens
                                // LoginActivityOld and finishes the host; otherwise it only closes
                                // the auth page.
                                if (mActivity instanceof LoginActivity){
                                    Intent intent = new Intent(mActivity, LoginActivityOld.class);
                                    mActivity.startActivity(intent);
                                    mActivity.finish();
                                }
                                mAuthHelper.quitLoginPage();
                            }
                        });

                    }
                })
                .build());
        // The helper reports clicks on auth-page controls as a code plus an optional JSON string;
        // only code 700003, the checkbox change, is handled.
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject = null;
                // Empty JSON leaves jsonObject null, so isCheck is left unchanged. Malformed JSON
                // becomes an empty object whose optBoolean gives false, so isCheck is reset to
                // unchecked.
                try {
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }

                    switch (code) {
                    case "700003":
                        if (jsonObject != null)
                            isCheck = jsonObject.optBoolean("isChecked");
                        //选择框状态变化，jsonObj中的isChecked表示是否选中
                        break;
                    //其它情况可自行处理
                }
            }
        });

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
        // 3, (1080 - 200) / 3 = 293.3, cast to 293. The number, slogan and button sit at offsets
        // 210, 245 and 300, stacking in that order.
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
                .setLogBtnText("本机号码一键登录")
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
