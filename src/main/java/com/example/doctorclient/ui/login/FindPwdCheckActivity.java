/*
 * First password-reset step. It checks that a phone is entered and that the typed picture code
 * matches the AuthCodeView, then opens FindPwdActivity with the phone as the account extra and
 * closes itself. Tapping the picture draws a new code.
 */
package com.example.doctorclient.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.AuthCodeView;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * 找回密码第一步：手机号和图形验证码，通过后到 FindPwdActivity
 */
public class FindPwdCheckActivity extends UserBaseActivity<BaseAction> {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    AuthCodeView codeView;
    EditText accountEt;
    EditText codeEt;
    TextView nextTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_find_pwd_check;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("FindPwdCheckActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("找回密码");
    }

    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.codeView:
                codeView.refresh();
                break;
            case R.id.tv_find_pwd_next:
                next();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast.
     */
    private void next() {
        String account = accountEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
        } else if (TextUtils.isEmpty(code)) {
            showNormalToast("请输入图形验证码");
        } else if (!code.equalsIgnoreCase(codeView.getCode())) {
            showNormalToast("图形验证码错误");
            codeView.refresh();
            codeEt.setText("");
        } else {
            Intent intent = new Intent(mContext, FindPwdActivity.class);
            intent.putExtra("account", account);
            startActivity(intent);
            // Closing here means going back from FindPwdActivity does not return to this step.
            finish();
        }
    }
}
