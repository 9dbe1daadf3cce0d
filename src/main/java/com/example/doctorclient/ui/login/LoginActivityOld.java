/*
 * Password login screen that also offers WeChat login, registration, password reset, policy pages
 * and a switch to the one-key LoginActivity. Password login goes through LoginAction and returns
 * in LoginSuccessful. WeChat login sends an auth request, gets the code back through ShareUtil's
 * listener, exchanges it in weiXinLogin and handles the reply in authorizationSuccessful. Both
 * results route the same way: certified accounts are stored by saveLogin and uncertified ones go
 * to RegisteredActivity. A WeChat account with an empty iuid goes to BingPhoneActivity instead.
 * saveLogin is static and package-visible, so BingPhoneActivity and RegisteredActivity store a
 * login the same way.
 */
package com.example.doctorclient.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.LoginAction;
import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.WeiLoginDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.LoginView;
import com.example.doctorclient.util.RongIMUtil.RongUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.wechat.ShareUtil;
import com.google.gson.Gson;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.ResUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * 账号密码登录，另有注册、忘记密码、微信登录入口
 */
public class LoginActivityOld extends UserBaseActivity<LoginAction> implements LoginView {

    View topView;
    Toolbar toolbar;
    TextView titleTv;
    EditText loginAccountEt;
    EditText loginPwdEt;
    CheckBox ckPW_login;
    TextView tvLoginOneKey;
    TextView tvPrivate;
    TextView tvService2;

    /**
     * Receives WeChat auth results; registered in init and unregistered in onDestroy.
     */
    private ShareUtil shareUtil;

    @Override
    protected LoginAction initAction() {
        return new LoginAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_login_old;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("LoginActivityOld")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("账号密码登录");
    }

    @Override
    protected void init() {
        super.init();
        // onSuccess passes the auth code on to weiXinLogin, while cancel and failure dismiss the
        // dialog opened before the auth request.
        shareUtil = new ShareUtil(this);
        shareUtil.register();
        shareUtil.setLoginListener(new ShareUtil.OnLoginResponseListener() {
            @Override
            public void onSuccess(ShareUtil.Response response) {
                weiXinLogin(response.code);
            }

            @Override
            public void onCancel() {
                loadDiss();
                showToast(ResUtil.getString(R.string.app_login_user_tip_9));
            }

            @Override
            public void onFail(String message) {
                loadDiss();
                showToast(ResUtil.getString(R.string.app_login_user_tip_10));
            }
        });
    }

    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_oneKey:
                // One-key login runs on LoginActivity's opening.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                break;
            case R.id.tv_private:
                openWeb("user_private");
                break;
            case R.id.tv_service2:
                openWeb("terms_service");
                break;
            case R.id.tv_login_btn_login:
                submit();
                break;
            case R.id.tv_login_registered:
                startActivity(new Intent(mContext, RegisteredActivity.class));
                break;
            case R.id.tv_login_find_pwd:
                startActivity(new Intent(mContext, FindPwdCheckActivity.class));
                break;
            case R.id.tv_login_WeChat:
                // The terms checkbox is tested before the WeChat app, so an unchecked box gives
                // its toast even when WeChat is not installed.
                if (!ckPW_login.isChecked()) {
                    ToastUtils.showShort("请同意服务条款");
                } else if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.wechat_login));
                } else {
                    // The dialog stays open across the auth request and is dismissed in onCancel,
                    // onFail, or when the server reply to the code arrives.
                    loadDialog(ResUtil.getString(R.string.main_process));
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    MyApp.getWxApi().sendReq(req);
                }
                break;
        }
    }

    /**
     * The argument is the page key sent as IUID; for example, "user_private" gives BASE_URL +
     * "index/gethtml?IUID=user_private&title_flag=1".
     */
    private void openWeb(String iuid) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", WebUrlUtil.BASE_URL + "index/gethtml?IUID=" + iuid + "&title_flag=1");
        startActivity(intent);
    }

    private void submit() {
        String account = loginAccountEt.getText().toString().trim();
        // Only the account is trimmed; the password is sent exactly as typed.
        String pwd = loginPwdEt.getText().toString();
        // Terms are checked first, then account, then password; the first failure shows a toast
        // and nothing is sent.
        if (!ckPW_login.isChecked()) {
            ToastUtils.showShort("请同意服务条款");
        } else if (TextUtils.isEmpty(account)) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
        } else if (TextUtils.isEmpty(pwd)) {
            showNormalToast("请输入密码");
        } else {
            loadDialog(ResUtil.getString(R.string.login_tip_7));
            baseAction.login(account, pwd);
        }
    }

    @Override
    public void LoginSuccessful(LoginDto loginDto) {
        loadDiss();
        // A missing msg falls back to "登录失败", and the screen stays open for another try.
        if (loginDto.getCode() != 1 || loginDto.getData() == null) {
            showNormalToast(loginDto.getMsg() == null ? "登录失败" : loginDto.getMsg());
            return;
        }
        LoginDto.DataBean data = loginDto.getData();
        if (data.getIs_certification() == 0) {
            // Not certified: on to registration, and the login is not kept.
            Intent intent = new Intent(mContext, RegisteredActivity.class);
            intent.putExtra("token", data.getToken());
            intent.putExtra("unionid", data.getUnionid());
            startActivity(intent);
        } else {
            saveLogin(this, data.getToken(), data.getIuid(), data.getName(), data.getThe_img());
        }
        // Closes in both branches once the server answered code 1 with data.
        finish();
    }

    private void weiXinLogin(String code) {
        // Exchanges the WeChat auth code with the server. The reply is parsed with Gson into
        // WeiLoginDto and handed to authorizationSuccessful, the same method LoginView exposes.
        OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/Account/WeiXinLogin")
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))
                .addParams("H5ORDOC", "1").addParams("code", code).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                loadDiss();
                ToastUtils.showShort("登录失败，网络请求异常");
            }

            @Override
            public void onResponse(String response, int i) {
                authorizationSuccessful(new Gson().fromJson(response, WeiLoginDto.class));
            }
        });
    }

    @Override
    public void authorizationSuccessful(WeiLoginDto weiLoginDto) {
        loadDiss();
        if (weiLoginDto.getCode() != 1 || weiLoginDto.getData() == null) {
            ToastUtils.showShort(weiLoginDto.getMsg() == null ? "登录失败" : weiLoginDto.getMsg());
            return;
        }
        WeiLoginDto.DataBean data = weiLoginDto.getData();
        Intent intent = null;
        // An empty iuid is tested before certification, so such an account goes to
        // BingPhoneActivity with its unionid whatever is_certification holds.
        if (TextUtils.isEmpty(data.getIuid())) {
            intent = new Intent(mContext, BingPhoneActivity.class);
            intent.putExtra("unionid", data.getUnionid());
        } else if (data.getIs_certification() == 0) {
            intent = new Intent(mContext, RegisteredActivity.class);
            intent.putExtra("token", data.getToken());
            intent.putExtra("unionid", data.getUnionid());
        } else {
            saveLogin(this, data.getToken(), data.getIuid(), data.getName(), data.getThe_img());
        }
        // intent stays null only in the branch that stored the login, so nothing is started then.
        if (intent != null) {
            startActivity(intent);
        }
        // Every branch past the code check closes this screen.
        finish();
    }

    /**
     * Keeps a certified doctor's login as LoginActivity does: stored session, IM login, tabs
     * reloaded.
     */
    static void saveLogin(Activity activity, String token, String iuid, String name, String img) {
        // MySp.setToken receives the iuid, while the server token goes to setHeadToken and into
        // the session id; for example, token "abc" is stored as "token=abc".
        MySp.setToken(activity, iuid);
        MySp.setHeadToken(activity, token);
        MySp.setSessionId(activity, "token=" + token);
        MySp.setRoogUserId(activity, iuid);
        MySp.setRoogUserImg(activity, img);
        MySp.setRoogUserName(activity, name);
        MainActivity.isFirst = true;
        // The IM login receives the image as a full URL, IMG_URL followed by the img path.
        new RongUtil().loginRoogIM(activity, activity, iuid, name, WebUrlUtil.IMG_URL + img);
        // The plain string "RefreshData" is posted on the default EventBus only after every value
        // above is stored.
        EventBus.getDefault().post("RefreshData");
    }

    @Override
    public void oneKeyLoginSuccessful(String message) {
    }

    @Override
    public void onError(String message, int code) {
        loadDiss();
        showNormalToast(message);
    }

    @Override
    public void onLigonError() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with toUnregister in onPause, so the action's registration covers only the
        // resumed period.
        baseAction.toRegister();
    }

    @Override
    public void onPause() {
        super.onPause();
        baseAction.toUnregister();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shareUtil is set in init, so the check covers a destroy before init ran.
        if (shareUtil != null) {
            shareUtil.unregister();
        }
    }
}
