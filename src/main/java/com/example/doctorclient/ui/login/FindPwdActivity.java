/*
 * Second password-reset step. It takes the phone prefilled from the first step, sends an SMS code,
 * and posts the phone, code and new password to the findPwd endpoint. getSmsCode starts a
 * 60-second countdown that blocks the send button, and submit validates the fields in a fixed
 * order before the request. OnClick routes the two buttons to these methods. The screen closes
 * only when the server answers with code 1, and onDestroy cancels the countdown.
 */
package com.example.doctorclient.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 找回密码第二步：新密码两次和短信验证码
 */
public class FindPwdActivity extends UserBaseActivity<BaseAction> {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    EditText et_find_pwd_account;
    EditText findPwdEt;
    EditText findPwdAgainEt;
    EditText codeEt;
    TextView codeTv;
    TextView submitTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("FindPwdActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("重置密码");
    }

    @Override
    protected void init() {
        super.init();
        // The account extra comes from FindPwdCheckActivity; without it the field starts empty for
        // the user to fill.
        if (getIntent().hasExtra("account")) {
            et_find_pwd_account.setText(getIntent().getStringExtra("account"));
        }
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_pwd_code:
                getSmsCode();
                break;
            case R.id.tv_find_pwd_submit:
                submit();
                break;
        }
    }

    private void getSmsCode() {
        String phone = et_find_pwd_account.getText().toString().trim();
        // An empty phone stops here without a request, so the countdown is not started.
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
                        // Only code 1 starts the countdown; otherwise the server msg is shown and
                        // the button stays usable.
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
     * Resend countdown of 60 seconds in 1-second steps; for example, 12700 ms left shows 还剩12s
     * because the division by 1000 truncates.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeTv.setText("还剩" + millisUntilFinished / 1000 + "s");
            // Set on each tick, so the button stays disabled until onFinish.
            codeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            codeTv.setText("重新发送");
            codeTv.setClickable(true);
        }
    };

    private void submit() {
        String phone = et_find_pwd_account.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count toward the 6-character
        // minimum and must also appear in the confirmation.
        String pwd = findPwdEt.getText().toString();
        String code = codeEt.getText().toString().trim();
        // Checks stop at the first failure, in this order: phone, password length, confirmation
        // match, then code. For example, "12345" fails the length check before the confirmation is
        // compared.
        if (TextUtils.isEmpty(phone)) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
        } else if (pwd.length() < 6) {
            showNormalToast("密码长度不能少于6位");
        } else if (!pwd.equals(findPwdAgainEt.getText().toString())) {
            showNormalToast("两次输入的密码不一致");
        } else if (TextUtils.isEmpty(code)) {
            showNormalToast(ResUtil.getString(R.string.find_pwd_tip_4));
        } else {
            // Both callbacks dismiss this dialog first, whatever the outcome.
            loadDialog();
            OkHttpUtils.post()
                    .url(WebUrlUtil.BASE_URL + "api/v1/Account/findPwd")
                    .addParams("phone", phone)
                    .addParams("code", code)
                    .addParams("pwd", pwd)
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
                            // The server msg is shown for success and failure alike; only code 1
                            // closes the screen, otherwise the form stays for correction.
                            ToastUtils.showShort(jsonObj.getString("msg"));
                            if (jsonObj.getIntValue("code") == 1) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick touches codeTv after destruction.
        timer.cancel();
        super.onDestroy();
    }
}
