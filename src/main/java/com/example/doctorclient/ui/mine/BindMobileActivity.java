/*
 * Binds a new mobile number to the doctor account. The activity has no action object and calls the
 * server directly with OkHttpUtils. A click checks the number and requests an SMS code. The first
 * successful send opens the code dialog, and the dialog's resend asks for another code without
 * opening a second dialog. Confirming posts the number and code with the session headers. On code
 * 1 the dialog closes and the screen finishes. On code -2 the dialog closes and the login screen
 * opens. Any other code only shows the server's msg.
 */
package com.example.doctorclient.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.ModifyVerificationDialog;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 绑定手机：输入新手机号，发送验证码后在验证码弹窗里确认，账号改用新手机号登录
 */
public class BindMobileActivity extends UserBaseActivity {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    EditText mobileEt;
    /**
     * Created by showCodeDialog after the first successful send, then dismissed by bind's success
     * or -2 path.
     */
    private ModifyVerificationDialog verificationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected BaseAction initAction() {
        // The screen has no action; every request below is made directly.
        return null;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("BindMobileActivity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("绑定手机");
        mobileEt.setHint("请输入新手机号");
    }

    /**
     * The whole input must match: 1, then a digit from 3 to 9, then nine more digits. Example:
     * "13912345678" (11 digits) passes, while "12912345678" and a 10-digit number fail.
     */
    void OnClick(View view) {
        String mobile = mobileEt.getText().toString().trim();
        if (mobile.isEmpty()) {
            showNormalToast("请输入手机号");
        } else if (!mobile.matches("1[3-9]\\d{9}")) {
            showNormalToast("手机号格式不正确");
        } else {
            sendCode(mobile, true);
        }
    }

    /**
     * The code dialog opens once the first code has been sent; its countdown starts with it.
     */
    private void sendCode(String mobile, boolean openDialog) {
        // Each send, including a resend from the dialog, shows the loading dialog.
        loadDialog(this);
        // The SMS request carries only the phone number, without the session headers that bind
        // sends.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "api/v1/Account/sendSms")
                .addParams("phone", mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showNormalToast("验证码发送失败");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                // A response that fastjson cannot turn into an object stops here with no toast.
                if (json == null) {
                    return;
                }
                if (json.getIntValue("code") != 1) {
                    showNormalToast(json.getString("msg"));
                } else if (openDialog) {
                    showCodeDialog(mobile);
                }
            }
        });
    }

    private void showCodeDialog(String mobile) {
        // A new dialog replaces the field on each first send.
        verificationDialog = new ModifyVerificationDialog(mContext, R.style.MY_AlertDialog);
        verificationDialog.setOnClickListener(new ModifyVerificationDialog.OnClickListener() {
            @Override
            public void confirm(String code, EditText editText) {
                if (code.trim().isEmpty()) {
                    showNormalToast("请输入验证码");
                } else {
                    // The trimmed code is sent.
                    bind(mobile, code.trim());
                }
            }

            @Override
            public void getCode() {
                sendCode(mobile, false);
            }
        });
        verificationDialog.show();
    }

    private void bind(String mobile, String code) {
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "api/v1/Doctor/bindMobile")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("phone", mobile)
                .addParams("code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                showNormalToast("绑定失败");
            }

            @Override
            public void onResponse(String response, int id) {
                L.i(response);
                loadDiss();
                JSONObject json = JSON.parseObject(response);
                if (json == null) {
                    return;
                }
                // The server's msg is shown whatever the code is.
                showNormalToast(json.getString("msg"));
                if (json.getIntValue("code") == 1) {
                    verificationDialog.dismiss();
                    finish();
                } else if (json.getIntValue("code") == -2) {
                    verificationDialog.dismiss();
                    jumpActivity(mContext, LoginActivity.class);
                }
            }
        });
    }
}
