/*
 * A login screen for the doctor app with three ways to sign in: an SMS code, a WeChat
 * authorization, and phone-number one-key authentication, plus a link to the password screen. SMS
 * and one-key logins post a JSON body to the server's Account/Login endpoint, and WeChat logins
 * call WeiXinLogin. The replies go through the same branching. An uncertified account is sent to
 * RegisteredActivity. A certified one has its iuid, token, name and image saved through MySp, is
 * logged into IM, and causes "RefreshData" to be posted on EventBus before the screen closes. The
 * one-key path needs sdkInit to build mPhoneNumberAuthHelper and its listener, and needs
 * BaseUIConfig.init to build mUIConfig, before oneKeyLogin runs; the terms checkbox state in
 * isCheckLogin gates the WeChat and SMS submit buttons.
 */
package com.example.doctorclient.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.LoginAction;
import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.LoginPostInfo;
import com.example.doctorclient.event.WeiLoginDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.onekeylogin.config.BaseUIConfig;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.WebActivity;
import com.example.doctorclient.ui.impl.LoginView;
import com.example.doctorclient.util.RongIMUtil.RongUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.config.MyApp;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.wechat.ShareUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.ResUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends UserBaseActivity<LoginAction> implements LoginView {

    @BindView(R.id.top_view)
    View topView;
    @BindView(cn.rongcloud.rtc.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lgh.huanglib.R.id.f_title_tv)
    TextView titleTv;
    @BindView(R.id.tv_service2)
    TextView tvService2;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.ck_messg_login)
    CheckBox ckMessg_login;
    @BindView(R.id.iv_login_WeChat)
    TextView ivLoginWeChat;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.iv_login_oneKey)
    TextView ivLoginOneKey;
    @BindView(R.id.tv_login_pw)
    TextView ivLoginPw;
    @BindView(R.id.et_login2_username)
    EditText etLogin2Username;
    @BindView(R.id.et_login2_code)
    EditText etLogin2Code;
    @BindView(R.id.tv_login_message)
    TextView tvLoginMessage;
    @BindView(R.id.tv_login_message_code)
    TextView tvLoginMessageCode;


    /**
     * Bridges WeChat authorization: registered in init, given its result listener in initView, and
     * unregistered in onDestroy.
     */
    ShareUtil shareUtil;
    TextView tvOneKeyNumpass2;
    /**
     * Spinner used only by the one-key flow; it is created once on first use and then reused,
     * separate from the base class's loadDialog and loadDiss.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Replaced by sdkInit on every call and again by oneKeyLogin, so later calls always go to the
     * most recently fetched instance.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Built in sdkInit; oneKeyLogin passes it back to getInstance, so sdkInit must run first.
     */
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;
    /**
     * Passed unchanged to BaseUIConfig.init each time mUIConfig is rebuilt.
     */
    private int mUIType = 6;
    /**
     * Mirrors the terms checkbox through its change listener; WeChat login and SMS submit refuse
     * to proceed while it is false.
     */
    private Boolean isCheckLogin = false;
    /**
     * Uptime in milliseconds of the last SMS login request that was let through; messageLogin
     * compares new presses against it.
     */
    private long lastonclickTime = 0L;

    @Override
    protected LoginAction initAction() {
        return new LoginAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared ActivityStack through a weak reference, so the
        // stack does not keep the activity alive.
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
        // Builds the token listener and mPhoneNumberAuthHelper before mUIConfig is created from
        // that helper on the next lines.
        sdkInit("YOUR_AUTH_SDK_SECRET");
        // When the base URL contains "test", the terms box starts checked and the code field is
        // pre-filled with "1".
        if (WebUrlUtil.BASE_URL.contains("test")) {
            ckMessg_login.setChecked(true);
            etLogin2Code.setText("1");
        }
        // Must come before oneKeyLogin, because oneKeyLogin calls mUIConfig.configAuthPage.
        mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
        // One-key login starts at once unless the launching intent sets isOneKey to false; a
        // missing extra counts as true.
        if (Boolean.valueOf(getIntent().getBooleanExtra("isOneKey", true))) {
            oneKeyLogin();
        }
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.
                statusBarView(R.id.top_view).//设置顶部占位符view
                keyboardEnable(true).
                statusBarDarkFont(true, 0.2f)
                .addTag("LoginActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        // The toolbar's back arrow closes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText(ResUtil.getString(R.string.login_tip_5));
    }

    protected void init() {
        super.init();
        mActicity = this;
        mContext = this;
        // The helper is created with this activity and registered here; the WeChat result listener
        // is attached in initView.
        shareUtil = new ShareUtil(this);
        shareUtil.register();
    }

    protected void initView() {
        super.initView();
        // Results of the WeChat request sent from OnClick arrive here. Each outcome either
        // continues to weiXinLogin or dismisses the dialog opened in OnClick.
        shareUtil.setLoginListener(new ShareUtil.OnLoginResponseListener() {
            @Override
            public void onSuccess(ShareUtil.Response response) {
                Log.e("ShareUtil", "微信回调打印 ..onSuccess.." + JSON.toJSONString(response));
                // The WeChat code is sent to the server only when the network check passes;
                // otherwise the loading dialog is dismissed.
                if (CheckNetwork.checkNetwork2(mContext)) {
                    weiXinLogin(response.code);
                } else {
                    loadDiss();
                }
            }

            @Override
            public void onCancel() {
                Log.e("ShareUtil", "打印 ..onCancel..");
                showToast(ResUtil.getString(R.string.app_login_user_tip_9));
                loadDiss();
            }

            @Override
            public void onFail(String message) {
                Log.e("ShareUtil", "打印 ..onFail.." + message);
                showToast(ResUtil.getString(R.string.app_login_user_tip_10));
                loadDiss();
            }
        });
        // Keeps isCheckLogin in step with the checkbox, because OnClick reads the field and not
        // the view.
        ckMessg_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheckLogin = b;
            }
        });

    }

    @OnClick({R.id.iv_login_WeChat, R.id.iv_login_oneKey,
            R.id.tv_private, R.id.tv_service2, R.id.tv_login_pw,
            R.id.tv_login_message, R.id.tv_login_message_code})
    void OnClick(View v) {
        // Button clicks go to one of three login routes, two web pages, or the password screen.
        switch (v.getId()) {
            case R.id.iv_login_oneKey:
                oneKeyLogin();
                break;
            case R.id.iv_login_WeChat:
                // The terms box is checked first, then whether WeChat is installed; only after
                // both is the loading dialog shown and the auth request sent.
                if (!isCheckLogin) {
                    ToastUtils.showShort("请同意服务条款");
                } else if (!MyApp.getWxApi().isWXAppInstalled()) {
                    showToast(ResUtil.getString(R.string.wechat_login));
                } else {
                    loadDialog(ResUtil.getString(R.string.main_process));
                    SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks WeChat for a code that the server can
                    // exchange for the user's profile; the code comes back through shareUtil's
                    // onSuccess.
                    req.scope = "snsapi_userinfo";//固定参数
                    MyApp.getWxApi().sendReq(req);
                }
                break;
            case R.id.tv_private: {//隐私政策
                Intent intent = new Intent(mContext, WebActivity.class);
                // Privacy and terms pages are loaded from the server by IUID and shown in
                // WebActivity with type 0.
                intent.putExtra("url", WebUrlUtil.BASE_URL + "index/gethtml?IUID=user_private&title_flag=1");
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            }
            case R.id.tv_service2: {
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", WebUrlUtil.BASE_URL + "index/gethtml?IUID=terms_service&title_flag=1");
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            }
            case R.id.tv_login_pw: {//账号密码登录
                Intent intent = new Intent(mContext, LoginActivityOld.class);
                startActivity(intent);
                // Finishing here swaps this screen for the old password login rather than stacking
                // the two.
                finish();
                break;
            }
            case R.id.tv_login_message_code:
                // Sending a code does not depend on the terms checkbox; only the submit button
                // checks it.
                getSmsCode();
                break;
            case R.id.tv_login_message://提交登录
                if (!isCheckLogin) {
                    ToastUtils.showShort("请同意服务条款");
                } else {
                    submit();
                }
                break;
        }
    }


    /**
     * Posts the trimmed phone field to sendSms without checking it locally, so the server's reply
     * decides whether a code was sent.
     */
    private void getSmsCode() {
        OkHttpUtils
                .post()
                .url(WebUrlUtil.BASE_URL + "api/v1/Account/sendSms")
                .addParams("phone", etLogin2Username.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort("获取验证码失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        JSONObject jsonObj = JSON.parseObject(response);
                        // Only code 1 starts the 60-second resend countdown; code -1 shows the
                        // server message, and any other code shows nothing.
                        if (jsonObj.getIntValue("code") == 1) {
                            ToastUtils.showShort("获取验证码成功");
                            timer.start();
                        } else if (jsonObj.getIntValue("code") == -1) {
                            ToastUtils.showShort(jsonObj.getString("msg"));
                        }
                    }
                });
    }

    /**
     * 60-second countdown with one tick per second. For example, a tick at 42000 ms left shows
     * "还剩42s". The button stays unclickable until onFinish restores the resend label.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvLoginMessageCode.setText("还剩" + millisUntilFinished / 1000 + "s");
            tvLoginMessageCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvLoginMessageCode.setText("重新发送");
            tvLoginMessageCode.setClickable(true);
        }
    };

    /**
     * Checks that the phone and code fields are not empty, then passes the trimmed phone and the
     * untyped-on code text to messageLogin.
     */
    private void submit() {
        if (TextUtils.isEmpty(etLogin2Username.getText().toString())) {
            //手机号为空
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
            return;
        }
        String account = etLogin2Username.getText().toString().trim();
        if (TextUtils.isEmpty(etLogin2Code.getText().toString())) {
            //未填写验证码
            showNormalToast(ResUtil.getString(R.string.find_pwd_tip_4));
            return;
        }
        messageLogin(account, etLogin2Code.getText().toString());
    }


    private void messageLogin(String account, String code) {
        // Presses that come 1000 ms or less after the last accepted one are dropped. For example,
        // with lastonclickTime at 5000, a press at 5800 returns at once, while a press at 6100
        // goes through and becomes the new reference.
        long onclickTime = SystemClock.uptimeMillis();
        if ((onclickTime - lastonclickTime) <= 1000){
            return;
        }
        lastonclickTime = onclickTime;
        loadDialog(ResUtil.getString(R.string.login_tip_7));//登陆ing
        LoginPostInfo loginPostInfo = new LoginPostInfo();
        loginPostInfo.setPhone(account);
        loginPostInfo.setCode(code);
        // SMS login sends doc_or_user 1 and the_class 0; the one-key path sends the_class 2 with
        // the SDK token in place of phone and code.
        loginPostInfo.setDoc_or_user(1);
        loginPostInfo.setThe_class(0);
        // The token header carries the stored head token, or an empty string when none is saved.
        String Token_real = "";
        if (MySp.getHeadToken(mContext) != null && !MySp.getHeadToken(mContext).isEmpty()) {
            Token_real = MySp.getHeadToken(mContext);
        }
        OkHttpUtils.postString()
                .url(WebUrlUtil.BASE_URL+"api/v1/Account/Login")
                .addHeader("token",Token_real)
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))
                .content(JSON.toJSONString(loginPostInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadDiss();
                        ToastUtils.showShort("登录失败，网络请求异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        L.e("response:==RegisteredActivity=messageLogin====="+response);
                        loadDiss();
                        JSONObject jsonObj = JSON.parseObject(response);
                        int code = jsonObj.getInteger("code");
                        // This code builds a throwaway LoginDto and shows the server message; the
                        // screen stays open.
                        if (code == -9) {
                            new LoginDto().setCode(-9);
                            ToastUtils.showShort(TextUtils.isEmpty(jsonObj.getString("msg")) ? "登录失败" : jsonObj.getString("msg"));
                        }else if (code == 1) {
                            // The data field comes back as a JSON string and is parsed a second
                            // time to read its members.
                            JSONObject object =JSON.parseObject( jsonObj.getString("data"));
                            // is_certification 0 sends the account to RegisteredActivity with its
                            // token and unionid instead of saving the session.
                            if (object.getIntValue("is_certification") == 0){
                                Intent intent = new Intent(mContext, RegisteredActivity.class);
                                intent.putExtra("token",object.getString("token"));
                                intent.putExtra("unionid",object.getString("unionid"));
                                startActivity(intent);
                            }else {
                                MySp.setToken(mContext, object.getString("iuid"));
                                MySp.setHeadToken(mContext, object.getString("token"));
                                // The session id is stored as "token=" followed by the token,
                                // while the head token stores the bare token.
                                MySp.setSessionId(mContext, "token=" + object.getString("token"));
                                MySp.setRoogUserId(mContext, object.getString("iuid"));
                                MySp.setRoogUserImg(mContext, object.getString("the_img"));
                                MySp.setRoogUserName(mContext, object.getString("name"));
                                // Set before the IM login and the RefreshData event so that
                                // MainActivity sees this as a fresh login.
                                MainActivity.isFirst = true;
                                RongUtil rongUtil = new RongUtil();
                                // The avatar URL is built by prefixing IMG_URL to the relative
                                // the_img path returned by the server.
                                rongUtil.loginRoogIM(mContext, mActicity, object.getString("iuid"), object.getString("name"), WebUrlUtil.IMG_URL + object.getString("the_img"));
                                hideSoftKeyboard();
                                EventBus.getDefault().post("RefreshData");
                            }
                            // Reached on both code-1 branches, so a successful reply always closes
                            // this screen, whether it goes on to registration or to the main flow.
                            finish();
                        }else if (jsonObj.getString("msg")!=null&&!jsonObj.getString("msg").isEmpty()) {
                            ToastUtils.showShort(jsonObj.getString("msg"));
                        }else {
                            ToastUtils.showShort("登录失败");
                        }
                    }
                });
    }

    /**
     * Exchanges the WeChat code for a login through a GET request with client and device-id
     * headers. The reply is parsed with Gson into WeiLoginDto and handed to
     * authorizationSuccessful, and a network error only dismisses the dialog.
     */
    private void weiXinLogin(String codeid) {
        try {
            OkHttpUtils.get().url(WebUrlUtil.BASE_URL + "api/v1/Account/WeiXinLogin")
                    .addHeader("__client","and")
                    .addHeader("__cid", MySp.getUuid(MyApplication.getContext()))//设备Id
                    .addParams("H5ORDOC", "1").addParams("code", codeid).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    loadDiss();
                }

                @Override
                public void onResponse(String response, int i) {
                    loadDiss();
                    Log.e("微信登录>>>>>>>", response);
                    WeiLoginDto weiLoginDto = new Gson().fromJson(response.toString(), new TypeToken<WeiLoginDto>() {
                    }.getType());
                    authorizationSuccessful(weiLoginDto);
                }
            });
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void authorizationSuccessful(WeiLoginDto weiLoginDto) {
        // Also called directly by weiXinLogin; the server message is shown first, whatever the
        // code.
        Log.e("ShareUtil", JSON.toJSONString(weiLoginDto));
        loadDiss();
        showNormalToast(weiLoginDto.getMsg());
        if (weiLoginDto.getCode() == 1) {
            //微信登录成功
            if (weiLoginDto.getData().getIuid() != null && !weiLoginDto.getData().getIuid().equals("")) {
                //已绑定手机
                if (weiLoginDto.getData().getIs_certification() == 0) {
                    //未审核
                    Intent intent = new Intent(mContext, RegisteredActivity.class);
                    intent.putExtra("token", weiLoginDto.getData().getToken());
                    startActivity(intent);
                } else {
                    //审核过
                    MySp.setToken(mContext, weiLoginDto.getData().getIuid());
                    MySp.setHeadToken(mContext, weiLoginDto.getData().getToken());
                    MySp.setRoogUserId(mContext, weiLoginDto.getData().getIuid());
                    MySp.setSessionId(mContext, "token=" + weiLoginDto.getData().getToken());
                    MySp.setRoogUserImg(mContext, weiLoginDto.getData().getThe_img());
                    MySp.setRoogUserName(mContext, weiLoginDto.getData().getName());
                    mPhoneNumberAuthHelper.quitLoginPage();
                    RongUtil rongUtil = new RongUtil();
                    rongUtil.loginRoogIM(mContext, mActicity, weiLoginDto.getData().getIuid(), weiLoginDto.getData().getName(),
                            WebUrlUtil.IMG_URL + weiLoginDto.getData().getThe_img());
                    EventBus.getDefault().post("RefreshData");
                    MainActivity.isFirst = true;
                }
            } else {
                //未绑定手机
                mPhoneNumberAuthHelper.quitLoginPage();
                Intent intent = new Intent(mContext, BingPhoneActivity.class);
                intent.putExtra("unionid", weiLoginDto.getData().getUnionid());
                // Opens the phone-binding screen with request code 10001.
                startActivityForResult(intent, 10001);
            }
            // Every code-1 outcome closes the auth page and finishes this screen.
            mPhoneNumberAuthHelper.quitLoginPage();
            finish();
        } else {
            //微信登录失败
            if (weiLoginDto.getMsg() != null) {
                ToastUtils.showShort(weiLoginDto.getMsg());
            } else {
                ToastUtils.showShort("登录失败");
            }
        }
    }

    @Override
    public void onError(String error, int e) {
        loadDiss();
        showNormalToast(error);
    }


    /**
     * 关闭键盘事件
     */
    public void hideSoftKeyboard() {
        // Uses the code field's window token; when the view is not bound, nothing is done.
        if (etLogin2Code != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etLogin2Code.getWindowToken(), 0);
        }
    }

    public void sdkInit(String secretInfo) {
        // 获取token，onTokenSuccess为获取成功的回调,TokenResultListener返回的token
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                hideLoadingDialog();
                try {
                    final TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功");
                        getResultWithToken(tokenRet.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(final String s) {
                hideLoadingDialog();
                try {
                    final TokenRet tokenRet = TokenRet.fromJson(s);
                    // A failure with this one code closes the whole screen. The finally block
                    // hides the one-key button and detaches the listener after any failure, so the
                    // one-key entry disappears for the rest of this screen's life unless sdkInit
                    // runs again.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                } finally {
                    ivLoginOneKey.setVisibility(View.GONE);
                    mPhoneNumberAuthHelper.setAuthListener(null);
                }
            }
        };

        // 创建工具类对象并配置回调,第一个参数：当前上下文，第二个参数：TokenListener
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener);

        //获取日志管理器并设置日志打印开关
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);

        // 设置鉴权秘钥
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);

    }

    /**
     * Fetches the helper again with the stored listener, styles the auth page through mUIConfig,
     * then asks for a token within 5000 ms.
     */
    private void oneKeyLogin() {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this.getApplicationContext(), mTokenResultListener);
        mUIConfig.configAuthPage();
        getLoginToken(5000);
    }

    public void getLoginToken(int timeOut) {
        // The dialog is shown right after the request; it is dismissed by hideLoadingDialog in
        // either token callback.
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut);
        showLoadingDialog("正在唤起授权页");
    }

    /**
     * Exchanges the SDK token for a session through the same Login endpoint as SMS login. Every
     * outcome, including a network error, closes the auth page.
     */
    public void getResultWithToken(String Token) {
        LoginPostInfo loginPostInfo = new LoginPostInfo();
        loginPostInfo.setToken(Token);
        loginPostInfo.setThe_class(2);
        loginPostInfo.setDoc_or_user(1);
        String Token_real = "";
        if (MySp.getHeadToken(mContext) != null && !MySp.getHeadToken(mContext).isEmpty()) {
            Token_real = MySp.getHeadToken(mContext);
        }
        OkHttpUtils.postString()//post请求，以字符串的形式提交
                .url(WebUrlUtil.BASE_URL + "api/v1/Account/Login")
                .addHeader("token", Token_real)
                .mediaType(MediaType.parse("application/json; charset=UTF-8"))//数据类型为json格式
                .content(JSON.toJSONString(loginPostInfo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        loadDiss();
                        mPhoneNumberAuthHelper.quitLoginPage(); //一键登录失败，将授权页关闭
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        loadDiss();
                        JSONObject jsonObj = JSON.parseObject(response);
                        int code = jsonObj.getInteger("code");
                        if (code == -9) {
                            new LoginDto().setCode(-9);
                            mPhoneNumberAuthHelper.quitLoginPage(); //一键登录失败，将授权页关闭
                        } else if (code == 1) {
                            Log.i("TAG---->login", "获取response成功===：" + response);
                            JSONObject object =JSON.parseObject( jsonObj.getString("data"));
                            // Uncertified accounts go to RegisteredActivity with only the token;
                            // unlike the SMS path, no unionid is passed.
                            if (object.getIntValue("is_certification") == 0){
                                Intent intent = new Intent(mContext, RegisteredActivity.class);
                                intent.putExtra("token",object.getString("token"));
                                Log.i("TAG---->login", "获取token成功");
                                startActivity(intent);
                            }else {
                                MySp.setToken(mContext, object.getString("iuid"));
                                MySp.setHeadToken(mContext, object.getString("token"));
                                MySp.setSessionId(mContext, "token=" + object.getString("token"));
                                MySp.setRoogUserId(mContext, object.getString("iuid"));
                                MySp.setRoogUserImg(mContext, object.getString("the_img"));
                                MySp.setRoogUserName(mContext, object.getString("name"));
                                MainActivity.isFirst = true;
                                RongUtil rongUtil = new RongUtil();
                                rongUtil.loginRoogIM(mContext, mActicity, object.getString("iuid"), object.getString("name"), WebUrlUtil.IMG_URL + object.getString("the_img"));
                                EventBus.getDefault().post("RefreshData");
                                hideSoftKeyboard();
                            }
                            mPhoneNumberAuthHelper.quitLoginPage();
                            finish();
                        } else if (code == -1 && jsonObj.getString("msg").equals("不是医生账号!")) {
                            ToastUtils.showShort("手机号尚未注册，请先注册");
                            Intent intent = new Intent(mContext, RegisteredActivity.class);
                            startActivity(intent);
                            mPhoneNumberAuthHelper.quitLoginPage(); //一键登录失败，将授权页关闭
                        } else {
                            showNormalToast(jsonObj.getString("msg"));
                            mPhoneNumberAuthHelper.quitLoginPage(); //一键登录失败，将授权页关闭
                        }
                    }

                });
    }

    public void showLoadingDialog(String msg) {
        // Built once and reused; the message is replaced on each call and the user can cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_message_login;
    }

    @Override
    public void LoginSuccessful(LoginDto loginDto) {

    }

    @Override
    public void oneKeyLoginSuccessful(String message) {

    }

    @Override
    public void onLigonError() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // When baseAction is set, each resume re-registers the action and rebuilds the auth
        // helper, its listener and mUIConfig; onPause unregisters the action again.
        if (baseAction != null) {
            baseAction.toRegister();
            sdkInit("YOUR_AUTH_SDK_SECRET");
            mUIConfig = BaseUIConfig.init(mUIType, this, mPhoneNumberAuthHelper);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (baseAction != null)
            baseAction.toUnregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            if (requestCode == 10002) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        if (shareUtil != null) {
            shareUtil.unregister();
        }
        // Stops the countdown so that its ticks no longer update the button after the screen is
        // gone.
        timer.cancel();
    }
}
