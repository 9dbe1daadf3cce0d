/*
 * Lets the signed-in user change their password. submit() checks the three inputs locally and,
 * only if all checks pass, hands the old and new password to updatePw(). updatePw() posts them
 * together with the stored session and device headers. The server's reply decides what happens
 * next: code 1 closes the screen, code -2 opens the login screen, and every reply that parses
 * shows its msg as a toast. The old password is sent exactly as typed, so an empty field goes up
 * as an empty value.
 */
package com.example.doctorclient.ui.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 修改密码：原密码（从未设置过密码的账号可不填）、新密码两次，提交后回到设置
 */
public class UpdatePwActivity extends UserBaseActivity {

    Toolbar toolbar;
    TextView titleTv;
    EditText oldPwEt;
    EditText newPwEt;
    EditText confirmPwEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to the shared activity stack through a weak reference, so the stack
        // does not keep a finished screen alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_update_pw;
    }

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        toolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.f_title_tv);
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("UpdatePwActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("修改密码");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        oldPwEt = findViewById(R.id.et_update_pw_old);
        newPwEt = findViewById(R.id.et_update_pw_new);
        confirmPwEt = findViewById(R.id.et_update_pw_confirm);
        findViewById(R.id.tv_update_pw_submit).setOnClickListener(v -> submit());
    }

    /**
     * The checks run in a fixed order and only the first failure is reported: empty, length
     * outside 6 to 20, confirmation mismatch, then equal to the old password. For example, "abc12"
     * (5 characters) stops at the length toast even when the confirmation also differs.
     */
    private void submit() {
        String oldPw = oldPwEt.getText().toString();
        String newPw = newPwEt.getText().toString();
        if (newPw.isEmpty()) {
            showNormalToast("请输入新密码");
        } else if (newPw.length() < 6 || newPw.length() > 20) {
            showNormalToast("密码长度为6-20位");
        } else if (!newPw.equals(confirmPwEt.getText().toString())) {
            showNormalToast("两次输入的密码不一致");
        } else if (newPw.equals(oldPw)) {
            showNormalToast("新密码不能与原密码相同");
        } else {
            updatePw(oldPw, newPw);
        }
    }

    private void updatePw(String oldPw, String newPw) {
        // The loading dialog opened here is closed in both the error and the response callback, so
        // each finished request dismisses it.
        loadDialog(this);
        // Headers carry the stored session cookie, the stored header token, a fixed client marker
        // and the stored device id. The form body carries old_pwd and pwd.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "api/v1/Account/updatePwd")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("old_pwd", oldPw)
                .addParams("pwd", newPw)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showNormalToast("网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                // If the reply does not parse to an object, the method returns without a toast and
                // the user stays on the screen with no message.
                if (json == null) {
                    return;
                }
                showNormalToast(json.getString("msg"));
                // Any code other than 1 or -2 keeps the screen open, so the user can correct the
                // input after reading msg.
                if (json.getIntValue("code") == 1) {
                    finish();
                } else if (json.getIntValue("code") == -2) {
                    jumpActivity(mContext, LoginActivity.class);
                }
            }
        });
    }
}
