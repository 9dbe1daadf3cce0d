/*
 * Shows the personal-information menu and a verification-status label, and opens the profile,
 * question-settings and account-switch screens from six click targets. The status code comes in as
 * the show_flag intent extra, is kept in a field and is passed on to UserInfo3Activity; a result
 * code of 8001 from that screen moves the status to 4. The logout entry asks for confirmation
 * through LogoutDialog, then posts to the logout endpoint. On any reply it ends the IM session,
 * closes this screen, broadcasts "userLogout" on EventBus and wipes the stored login data.
 * getUserInfo can refresh the label from the server's show_flag value.
 */
package com.example.doctorclient.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.cusview.GuideUserView;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.LogoutDialog;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserInfo1Activity extends UserBaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.f_title_right)
    TextView titleRight;

    @BindView(R.id.iv_userinfo1_item3)
    RelativeLayout iv_userinfo1_item3;
    /**
     * Current verification status, 0 to 4 as listed on showFlag; it is read from the intent and
     * forwarded to UserInfo3Activity.
     */
    int show_flag;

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
    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar
                .statusBarView(R.id.top_view)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true)
                .addTag("UserInfo1Activity")
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("个人信息");
        titleRight.setVisibility(View.GONE);
        // When the extra is absent the status defaults to 0, which also triggers the guide
        // overlay.
        show_flag = getIntent().getIntExtra("show_flag", 0);
        showFlag(show_flag);
    }

    /**
     * 0：未认证；1：已认证；2：认证未通过；3：认证中；4：审核中
     */
    private void showFlag(int show_flag) {
        // A value outside 0 to 4 matches no case and leaves the label's text and color as they
        // were.
        switch (show_flag) {
            case 0:
                titleRight.setText("未认证");
                titleRight.setTextColor(Color.WHITE);
                // Only the unverified state shows the guide, anchored to item3 at its bottom
                // right; the action callback is empty, so dismissing it does nothing more.
                GuideUserView.show(false, action -> {
                }, this, new GuideUserView.ViewEntity[]{new GuideUserView.ViewEntity(iv_userinfo1_item3,
                        R.layout.view_guide_me, GuideUserView.Direction.RIGHT_BOTTOM)});
                break;
            case 1:
                titleRight.setText("已认证");
                titleRight.setTextColor(Color.WHITE);
                break;
            case 2:
                titleRight.setText("认证未通过");
                titleRight.setTextColor(Color.WHITE);
                break;
            case 3:
                titleRight.setText("认证中");
                titleRight.setTextColor(Color.WHITE);
                break;
            case 4:
                titleRight.setText("审核中");
                titleRight.setTextColor(Color.WHITE);
                break;
        }
    }

    @OnClick({R.id.iv_userinfo1_item1, R.id.iv_userinfo1_item2, R.id.iv_userinfo1_item3,
            R.id.iv_userinfo1_item4, R.id.iv_userinfo1_item5, R.id.iv_userinfo1_item6})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_userinfo1_item1:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.iv_userinfo1_item2:
                startActivity(new Intent(this, UserInfo2Activity.class));
                break;
            case R.id.iv_userinfo1_item3:
                // Request code 8000 is the one onActivityResult checks, and the current status is
                // passed along so that screen starts from the same state.
                startActivityForResult(new Intent(this, UserInfo3Activity.class).putExtra("show_flag", show_flag), 8000);
                break;
            case R.id.iv_userinfo1_item4:
                startActivity(new Intent(this, QuestionSettingActivity.class));
                break;
            case R.id.iv_userinfo1_item5:
                // The dialog's cancel callback is empty, so cancelling only closes the dialog.
                LogoutDialog logoutDialog = new LogoutDialog(mContext, R.style.MY_AlertDialog);
                logoutDialog.setOnClickListener(new LogoutDialog.OnClickListener() {
                    @Override
                    public void confirm() {
                        // Only the request is started here; the IM logout runs once the server
                        // replies.
                        logout();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                logoutDialog.show();
                break;
            case R.id.iv_userinfo1_item6:
                startActivity(new Intent(this, SwitchUserActivity.class));
                break;
        }
    }


    /**
     * 退出登录
     */
    private void logout() {
        // loadDialog is paired with loadDiss in both callbacks, so the spinner closes whether the
        // request succeeds or fails.
        loadDialog();
        // H5ORDOC is sent as "1" along with the usual session cookie, token and device headers.
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "Mine/userout")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("H5ORDOC", "1")
                .build().execute(new StringCallback() {
            // On a network failure nothing is cleared; the user stays logged in and sees a toast
            // asking them to check the network.
            @Override
            public void onError(Call call, Exception e, int id) {
                loadDiss();
                Toast.makeText(mContext, "退出登录失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                loadDiss();
                // Runs for any reply, without checking its code: the IM logout, finish, event post
                // and credential wipe all follow once the server answers.
                RongIMClient.getInstance().logout();
                UserInfo1Activity.this.finish();
                EventBus.getDefault().post("userLogout");
                // After the shared preferences are cleared, the session id kept by
                // MySharedPreferencesUtil and the header token are also set to null one by one.
                MySp.clearAllSP(mContext);
                MySharedPreferencesUtil.setSessionId(mContext, null);
                MySp.setHeadToken(mContext, null);
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_userinfo1;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 8000 marks the UserInfo3Activity request and 8001 its result, and
        // together they set the status to 4, so the label reads as under review.
        if (requestCode == 8000 && resultCode == 8001) {

            show_flag = 4;
            showFlag(4);

        }
    }


    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // The loading dialog is dismissed in both callbacks.
        loadDialog(this);
        OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + "DMine/getSessionUserInfoApp")
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                loadDiss();
            }

            @Override
            public void onResponse(String s, int i) {
                loadDiss();
                JSONObject object = JSON.parseObject(s);
                // On code 1 the label is refreshed from the server's show_flag, but the show_flag
                // field is not updated, so UserInfo3Activity still receives the earlier value.
                if (object.getInteger("code") == 1) {
                    JSONObject data = JSON.parseObject(object.getString("data"));
                    showFlag(data.getInteger("show_flag"));
                }
            }
        });
    }
}
