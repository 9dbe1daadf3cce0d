/*
 * Binds a WeChat account, identified by the unionid extra, to a phone number, then either logs the
 * doctor in or hands off to registration. On creation it starts a carrier one-key token request. A
 * token with code 600000 goes straight to bind, while a failure leaves the SMS form, where
 * getSmsCode starts a 60-second resend countdown and submit checks the fields before calling bind.
 * Both paths share bind and differ only in the form parameters each caller adds first. The
 * countdown timer is shared by getSmsCode, which starts it, and onDestroy, which cancels it.
 */
package com.example.doctorclient.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.onekeylogin.config.BaseUIConfig;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 微信登录后绑定手机号：先试本机号码一键绑定，不可用时用短信验证码绑定
 */
public class BingPhoneActivity extends UserBaseActivity<BaseAction> {

    Toolbar toolbar;
    TextView titleTv;
    EditText phoneEt;
    EditText codeEt;
    TextView codeTv;

    /**
     * WeChat unionid from the launching intent; read in init and added to every bind request, as
     * an empty string when the extra is missing.
     */
    private String unionid;
    /**
     * Carrier auth helper created in oneKeyBind; its listener is cleared once a token with code
     * 600000 or a failure arrives.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
        // The one-key attempt starts as soon as the screen is created, with no user action needed.
        oneKeyBind();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bing_phone;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("BingPhoneActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.f_title_tv);
        // The back arrow closes the screen with no result set, unlike a completed bind, which sets
        // 10002.
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("绑定手机号");
    }

    @Override
    protected void init() {
        super.init();
        // May be null if the launcher gave no unionid; bind then sends "" instead.
        unionid = getIntent().getStringExtra("unionid");
        phoneEt = findViewById(R.id.et_bind_phone);
        codeEt = findViewById(R.id.et_bind_code);
        codeTv = findViewById(R.id.tv_bind_code);
        codeTv.setOnClickListener(v -> getSmsCode());
        findViewById(R.id.tv_bind_submit).setOnClickListener(v -> submit());
    }

    private void oneKeyBind() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                TokenRet tokenRet = TokenRet.fromJson(s);
                // Only code 600000 leads to binding; for any other code this callback does
                // nothing.
                if ("600000".equals(tokenRet.getCode())) {
                    mPhoneNumberAuthHelper.setAuthListener(null);
                    mPhoneNumberAuthHelper.quitLoginPage();
                    // The carrier token takes the place of phone and SMS code; this path sends
                    // the_class 2, the SMS path sends 0.
                    bind(OkHttpUtils.post().addParams("token", tokenRet.getToken()).addParams("the_class", "2"));
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // No carrier token: the SMS form below stays for binding.
                mPhoneNumberAuthHelper.setAuthListener(null);
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        });
        // The auth page is configured before getLoginToken requests the token with a 5000 ms
        // limit.
        BaseUIConfig.init(0, this, mPhoneNumberAuthHelper).configAuthPage();
        mPhoneNumberAuthHelper.getLoginToken(this, 5000);
    }

    private void getSmsCode() {
        String phone = phoneEt.getText().toString().trim();
        // An empty phone stops here with a toast and no request, so the countdown does not start.
        if (TextUtils.isEmpty(phone)) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
            return;
        }
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "api/v1/Account/sendSms")
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort("获取验证码失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject jsonObj = JSON.parseObject(response);
                        // Only code 1 starts the countdown; any other reply shows the server msg
                        // and leaves the button usable for another try.
                        if (jsonObj.getIntValue("code") == 1) {
                            ToastUtils.showShort("获取验证码成功");
                            timer.start();
                        } else {
                            ToastUtils.showShort(jsonObj.getString("msg"));
                        }
                    }
                });
    }

    /**
     * Sixty-second countdown ticking once a second; for example, 45300 ms left shows 还剩45s, since
     * the integer division drops the remainder.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeTv.setText("还剩" + millisUntilFinished / 1000 + "s");
            // Clickability is reset on every tick, so the button stays disabled until onFinish
            // enables it again.
            codeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            codeTv.setText("重新发送");
            codeTv.setClickable(true);
        }
    };

    private void submit() {
        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        // Checks run in order and stop at the first empty field, with a toast and no request.
        if (TextUtils.isEmpty(phone)) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
        } else if (TextUtils.isEmpty(code)) {
            showNormalToast(ResUtil.getString(R.string.find_pwd_tip_4));
        } else {
            bind(OkHttpUtils.post().addParams("phone", phone).addParams("code", code).addParams("the_class", "0"));
        }
    }

    /**
     * Binds the WeChat account to the phone; the reply is a login: certified accounts are logged
     * in, others go on to registration.
     */
    private void bind(PostFormBuilder builder) {
        // Both callbacks dismiss the dialog before anything else, so a failed request does not
        // leave it showing.
        loadDialog();
        builder.url(WebUrlUtil.BASE_URL + "api/v1/Account/bindPhone")
                .addParams("unionid", unionid == null ? "" : unionid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadDiss();
                        ToastUtils.showShort("网络请求异常");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadDiss();
                        JSONObject jsonObj = JSON.parseObject(response);
                        // Any code other than 1 shows the server msg and keeps the screen open for
                        // a retry.
                        if (jsonObj.getIntValue("code") != 1) {
                            ToastUtils.showShort(jsonObj.getString("msg"));
                            return;
                        }
                        JSONObject data = jsonObj.getJSONObject("data");
                        // With is_certification 0 the login is not stored; the server token and
                        // unionid go on to RegisteredActivity instead.
                        if (data.getIntValue("is_certification") == 0) {
                            Intent intent = new Intent(mContext, RegisteredActivity.class);
                            intent.putExtra("token", data.getString("token"));
                            intent.putExtra("unionid", unionid);
                            startActivity(intent);
                        } else {
                            LoginActivityOld.saveLogin(BingPhoneActivity.this, data.getString("token"), data.getString("iuid"),
                                    data.getString("name"), data.getString("the_img"));
                        }
                        // Both outcomes set result 10002 before closing, so the caller gets the
                        // same code whether the doctor was logged in or sent to registration.
                        setResult(10002);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick updates codeTv after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }
}
