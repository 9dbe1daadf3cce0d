/*
 * Shows the account balance and opens the withdrawal, bill and prescription-income screens. Each
 * time the screen resumes, getIncome posts to dmine/getIncome with the session cookie, token,
 * client tag and device id headers. The reply's code decides what happens: 1 fills the balance, -2
 * sends the user to login, and any other code only shows its message. The balance text view is the
 * only state the screen keeps.
 */
package com.example.doctorclient.ui.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 我的收入: the balance, and the ways on to withdrawal, the bill and the prescription income.
 * The balance is read again each time the screen comes back (after a withdrawal, say).
 */
public class IncomeActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView incomeAmountTv;

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_income;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("IncomeActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("我的收入");
    }

    /**
     * Each row opens its screen with a plain Intent and no extras. A click on any other id falls
     * through the switch and does nothing.
     */
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_withdrawal:
                startActivity(new Intent(this, WithdrawalActivity.class));
                break;
            case R.id.rl_billing_details:
                startActivity(new Intent(this, IncomeDetailsActivity.class));
                break;
            case R.id.rl_pres_details:
                startActivity(new Intent(this, IncomePrescriptionDetailsActivity.class));
                break;
        }
    }

    /**
     * Reloading in onResume rather than once in onCreate brings the balance up to date again when
     * a withdrawal screen on top of this one is closed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getIncome();
    }

    private void getIncome() {
        // The request has no body parameters, so the headers alone tell the server whose balance
        // to return.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "dmine/getIncome")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast, and the previous amount stays on
                        // screen.
                        ToastUtils.showShort("网络请求异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject object = JSON.parseObject(response);
                        // A reply that parses to null, such as an empty body, is ignored silently.
                        if (object == null) {
                            return;
                        }
                        if (object.getIntValue("code") == 1 && object.getJSONObject("data") != null) {
                            // The money string is shown exactly as received after a yuan sign, so
                            // "12.5" appears as ¥12.5 without being padded to two decimals.
                            incomeAmountTv.setText("¥" + object.getJSONObject("data").getString("money"));
                        } else if (object.getIntValue("code") == -2) {
                            showNormalToast(object.getString("msg"));
                            jumpActivity(mContext, LoginActivity.class);
                        } else if (object.getString("msg") != null) {
                            showNormalToast(object.getString("msg"));
                        }
                    }
                });
    }
}
