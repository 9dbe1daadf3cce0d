/*
 * Registers a doctor. It sends an SMS code for the phone, validates the form, posts it through
 * RegisteredAction, then logs in with the same phone and password. The request chain runs
 * registered, registeredSuccessful, Login, LoginSuccessful, and the phone and pwd fields carry the
 * credentials from the first step to the login. One loading dialog spans the whole chain and is
 * dismissed on a failed registration, an error, or the login reply. A certified login is stored
 * through LoginActivityOld.saveLogin; otherwise a toast says review is pending and nothing is
 * stored.
 */
package com.example.doctorclient.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.RegisteredAction;
import com.example.doctorclient.event.GeneralDto;
import com.example.doctorclient.event.LoginDto;
import com.example.doctorclient.event.RegisteredCodeDto;
import com.example.doctorclient.event.post.RegisteredPost;
import com.example.doctorclient.ui.impl.RegisteredView;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * 医生注册：手机号验证后设置密码并填写姓名、医院，提交后用密码登录；资料未审核通过前不保存登录
 */
public class RegisteredActivity extends UserBaseActivity<RegisteredAction> implements RegisteredView {

    Toolbar toolbar;
    TextView titleTv;
    EditText phoneEt;
    EditText codeEt;
    TextView codeTv;
    EditText pwdEt;
    EditText pwdAgainEt;
    EditText nameEt;
    EditText hospitalEt;

    /**
     * A WeChat account being registered, bound to the new account; null otherwise.
     */
    private String unionid;
    /**
     * Credentials kept from registered for the login that follows a successful registration.
     */
    private String phone;
    private String pwd;

    @Override
    protected RegisteredAction initAction() {
        return new RegisteredAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("RegisteredActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.f_title_tv);
        toolbar.setNavigationOnClickListener(view -> finish());
        titleTv.setText("医生注册");
    }

    @Override
    protected void init() {
        super.init();
        // Null when the launcher passes no unionid; set on the post as it is.
        unionid = getIntent().getStringExtra("unionid");
        phoneEt = findViewById(R.id.et_registered_phone);
        codeEt = findViewById(R.id.et_registered_code);
        codeTv = findViewById(R.id.tv_registered_code);
        pwdEt = findViewById(R.id.et_registered_pwd);
        pwdAgainEt = findViewById(R.id.et_registered_pwd_again);
        nameEt = findViewById(R.id.et_registered_name);
        hospitalEt = findViewById(R.id.et_registered_hospital);
        // The phone is trimmed before registeredCode checks it for empty.
        codeTv.setOnClickListener(v -> registeredCode(phoneEt.getText().toString().trim()));
        findViewById(R.id.tv_registered_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void registeredCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
            return;
        }
        // The server reply comes back in CodeSuccessful.
        baseAction.registeredCode(phone);
    }

    @Override
    public void CodeSuccessful(RegisteredCodeDto result) {
        // Only code 1 starts the countdown; otherwise the server msg is shown and the button stays
        // usable.
        if (result.getCode() == 1) {
            showNormalToast("获取验证码成功");
            timer.start();
        } else {
            showNormalToast(result.getMsg());
        }
    }

    /**
     * Sixty-second resend countdown ticking once a second; for example, 30900 ms left shows 还剩30s,
     * since the division truncates.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeTv.setText("还剩" + millisUntilFinished / 1000 + "s");
            codeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            codeTv.setText("重新发送");
            codeTv.setClickable(true);
        }
    };

    /**
     * The post is filled before validation, so each check reads the trimmed value; both password
     * fields are left untrimmed.
     */
    private void submit() {
        RegisteredPost post = new RegisteredPost();
        post.setPhone(phoneEt.getText().toString().trim());
        post.setCode(codeEt.getText().toString().trim());
        post.setPwd(pwdEt.getText().toString());
        post.setName(nameEt.getText().toString().trim());
        post.setHospital(hospitalEt.getText().toString().trim());
        post.setUnionid(unionid);
        if (TextUtils.isEmpty(post.getPhone())) {
            showNormalToast(ResUtil.getString(R.string.login_tip_1));
        } else if (TextUtils.isEmpty(post.getCode())) {
            showNormalToast(ResUtil.getString(R.string.find_pwd_tip_4));
        } else if (post.getPwd().length() < 6) {
            showNormalToast("密码长度不能少于6位");
        } else if (!post.getPwd().equals(pwdAgainEt.getText().toString())) {
            showNormalToast("两次输入的密码不一致");
        } else if (TextUtils.isEmpty(post.getName())) {
            showNormalToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(post.getHospital())) {
            showNormalToast("请输入执业医院");
        } else {
            registered(post);
        }
    }

    @Override
    public void registered(RegisteredPost bean) {
        // Saved before the request so registeredSuccessful can log in without rereading the form.
        phone = bean.getPhone();
        pwd = bean.getPwd();
        loadDialog();
        baseAction.registered(bean);
    }

    @Override
    public void registeredSuccessful(GeneralDto result) {
        // On code 1 the dialog stays open through the login call.
        if (result.getCode() == 1) {
            Login(phone, pwd);
        } else {
            loadDiss();
            showNormalToast(result.getMsg());
        }
    }

    @Override
    public void Login(String phone, String pwd) {
        baseAction.login(phone, pwd);
    }

    @Override
    public void LoginSuccessful(LoginDto result) {
        loadDiss();
        // Registration has already succeeded at this point, so a failed login only shows the
        // server msg and the screen stays open.
        if (result.getCode() != 1 || result.getData() == null) {
            showNormalToast(result.getMsg());
            return;
        }
        LoginDto.DataBean data = result.getData();
        if (data.getIs_certification() == 0) {
            // Not certified yet: the login is not kept.
            showNormalToast("注册成功，资料审核通过后即可登录");
        } else {
            LoginActivityOld.saveLogin(this, data.getToken(), data.getIuid(), data.getName(), data.getThe_img());
        }
        // Closes after both branches, stored login or pending review.
        finish();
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
    protected void onResume() {
        super.onResume();
        // Paired with toUnregister in onPause, so the registration covers only the resumed period.
        baseAction.toRegister();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baseAction.toUnregister();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick updates codeTv after destruction.
        timer.cancel();
        super.onDestroy();
    }
}
