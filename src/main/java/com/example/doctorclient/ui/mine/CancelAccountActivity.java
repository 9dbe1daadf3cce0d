/*
 * Screen where the user confirms deleting their account. A checkbox accepting the deletion notice
 * must be ticked first, and the notice text links to a web page. A confirmation dialog then allows
 * the delete request. delUser posts directly through OkHttpUtils with session, token and device
 * headers. On success it clears stored preferences, broadcasts "delUser" on EventBus, opens
 * LoginActivity, logs out of RongIMClient and closes this screen. The SettingAction from
 * initAction serves the separate logout path, whose results come back through the SettingView
 * callbacks, and its registration follows onResume and onPause.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.SettingAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.SettingView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CancelAccountActivity extends UserBaseActivity<SettingAction> implements SettingView {


    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;

    @BindView(R.id.tv_accounts_account)
    TextView tv_accounts_account;
    @BindView(R.id.ck_switch_accounts)
    CheckBox ck_switch_accounts;
    /**
     * Mirrors the checkbox state and starts false, so the delete button is refused until the box
     * is ticked.
     */
    private Boolean isCheckLogin = false;

    @Override
    protected SettingAction initAction() {
        return new SettingAction(this, this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The weak reference lets the stack list this screen without holding it strongly.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(true, 0.2f)
                .addTag("CancelAccountActivity")//给以上设置的参数打标记
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("注销确认");
    }

    @Override
    protected void init() {
        super.init();
        // mContext must be set before loadView, because the link span and the dialog both use it.
        this.mContext = this;
        this.mActicity = this;
        loadView();
    }

    @Override
    protected void loadView() {
        super.loadView();


        // The text has 30 characters: indices 0–23 are the statement and 24–29 are the bracketed
        // title 《注销须知》, which is why the spans below split at 24 and end at 30.
        SpannableString spannableString = new SpannableString("申请注销即表示您自愿放弃账户内所有虚拟财产并同意《注销须知》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", WebUrlUtil.BASE_URL + "xieyi.html?id=delete&app=1"));
            }
        };
        // Only the title range 24–30 is clickable, and the exclusive flags keep the span from
        // growing when text is inserted at its edges.
        spannableString.setSpan(clickableSpan, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //添加颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#20B4BC")), 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_accounts_account.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv_accounts_account.setMovementMethod(LinkMovementMethod.getInstance());

        ck_switch_accounts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckLogin = isChecked;
            }
        });

    }

    @OnClick({R.id.tv_accounts})
    void OnClick(View view) {
        if (view.getId() == R.id.tv_accounts) {
            // Rejects the tap with a toast until the notice checkbox is ticked.
            if (!isCheckLogin) {
                ToastUtils.showShort("请勾选注销须知");
                return;
            }
            LogoutDialog dialog = new LogoutDialog(mContext, R.style.MY_AlertDialog);
            dialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                @Override
                public void confirm() {
                    // Only confirm starts the deletion, and cancel does nothing here.
                    delUser();
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
            dialog.setCancelText("取消");
            dialog.setTitle("确认注销账号吗？");
            dialog.setConfirmText("确认");
        }
    }

    private void delUser() {
        // Shows the loading dialog, which both callbacks below dismiss before doing anything else.
        loadDialog(this);
        // The request bypasses SettingAction. Its headers carry the stored session cookie, the
        // token, a client tag and the device uuid, all read from preferences.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "api/q1/user-info/del_user")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures hide the loading dialog and toast that deletion failed.
                        loadDiss();
                        showNormalToast("注销失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadDiss();
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);

                        // A code of 1 means success, and any other code toasts the server's msg.
                        if (json.getInteger("code") == 1) {//成功
                            // "data" holds a nested JSON string, and its msg is toasted only when
                            // the parse yields an object.
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json.getString("data"));
                            if (jsonObject != null)
                                showNormalToast(jsonObject.getString("msg"));

                            /*** 清除SharedPreferences中所有数据 ***/
                            MySp.clearAllSP(mContext);
                            // Order on success: preferences are wiped, "delUser" is posted,
                            // session and token are written as null, LoginActivity is started
                            // without finishing this screen, RongIMClient logs out, and only then
                            // does this activity finish.
                            EventBus.getDefault().post("delUser");
                            MySharedPreferencesUtil.setSessionId(mContext, null);
                            MySp.setHeadToken(mContext, null);
                            jumpActivityNotFinish(mContext, LoginActivity.class);
                            RongIMClient.getInstance().logout();
                            finish();
                        } else {
                            showNormalToast(json.getString("msg"));
                        }
                    }
                });
    }

    @Override
    public void logout() {
        // Logout proceeds only when CheckNetwork reports a connection, and otherwise nothing
        // happens.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.logout();
        }
    }


    @Override
    public void logoutSuccessful(String result) {
        // Unlike delUser, this path posts "userLogout" and neither opens LoginActivity nor logs
        // out of RongIMClient. It also finishes before clearing the stored data.
        loadDiss();
        finish();

        /*** 清除SharedPreferences中所有数据 ***/
        MySp.clearAllSP(mContext);
        EventBus.getDefault().post("userLogout");
        MySharedPreferencesUtil.setSessionId(mContext, null);
        MySp.setHeadToken(mContext, null);
    }

    @Override
    public void onError(String msg, int op) {
        // Errors from the action dismiss the loading dialog and toast msg, and op is not used.
        loadDiss();
        showNormalToast(msg);
    }

    @Override
    public void onLigonError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with toUnregister in onPause, so registration happens once per resume and is
        // undone when the screen leaves the foreground.
        if (baseAction != null)
            baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_cancel_account;
    }
}
