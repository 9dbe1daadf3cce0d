/*
 * Asks InvitationAction for the invitation code, using the doctorFlag read from the launching
 * intent. The reply fills the code text and the link text, and draws a QR bitmap of the link. The
 * action is registered in onResume and unregistered in onPause. Login callbacks are routed through
 * it too: a successful login fetches the code again, and a login failure opens the login screen.
 * Each reply or error path dismisses the loading dialog shown by getInviteCode.
 */
package com.example.doctorclient.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.doctorclient.R;
import com.example.doctorclient.actions.InvitationAction;
import com.example.doctorclient.event.InviteCodeBean;
import com.example.doctorclient.event.InviteCodeInfo;
import com.example.doctorclient.ui.impl.InvitationView;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.QRCodeUtil;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.lgh.huanglib.util.CheckNetwork;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.data.ResUtil;

import java.lang.ref.WeakReference;

/**
 * 我的邀请码: the doctor's invitation code, the link it makes (as text and as a QR code), copying
 * the link, and the list of those who came through it (InvitedtionActivity). The extra
 * "doctor_flag" (1 doctors, else patients) picks whom the link invites.
 */
public class InvitationActivity extends UserBaseActivity<InvitationAction> implements InvitationView {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    ImageView qrCodeIv;
    TextView inviteCodeTv;
    TextView inviteUrlTv;
    /**
     * 0 when the extra is missing. It picks the title and the request, and is passed on unchanged
     * to InvitedtionActivity.
     */
    private int doctorFlag = 0;

    @Override
    protected InvitationAction initAction() {
        return new InvitationAction(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        doctorFlag = getIntent().getIntExtra("doctor_flag", 0);
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("InvitationActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText(doctorFlag == 1 ? ResUtil.getString(R.string.mine_tip_11) : ResUtil.getString(R.string.mine_tip_1));
    }

    @Override
    protected void init() {
        super.init();
        // getInviteCode and the login jumps read mContext, so it is set here before the first
        // request.
        mContext = this;
        mActicity = this;
        getInviteCode();
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_invited_user:
                Intent intent = new Intent(mContext, InvitedtionActivity.class);
                intent.putExtra("doctor_flag", doctorFlag);
                startActivity(intent);
                break;
            case R.id.tv_copy_invite_url:
                copy(inviteUrlTv);
                break;
        }
    }

    private void copy(TextView textView) {
        // Before a reply arrives the link text is empty; a tap then copies nothing and shows no
        // toast.
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("invite", textView.getText().toString()));
            showNormalToast(ResUtil.getString(R.string.invitatiom_tip_6));
        }
    }

    @Override
    public void isLoginSuccessful() {
        // Once a login succeeds, the code is requested again, so the screen fills without being
        // reopened.
        getInviteCode();
    }

    @Override
    public void isLogin() {
        baseAction.isLogin();
    }

    @Override
    public void isLoginError() {
        jumpActivity(mContext, LoginActivity.class);
    }

    @Override
    public void getInviteCode() {
        // No dialog is shown and nothing is sent unless checkNetwork2 returns true.
        if (CheckNetwork.checkNetwork2(mContext)) {
            loadDialog();
            baseAction.invitationCode(doctorFlag);
        }
    }

    @Override
    public void getInviteCodeSuccessful(InviteCodeBean invitationInfoDto) {
        loadDiss();
        // If data or doctor is missing, the views keep their previous content; the dialog is
        // already dismissed at this point.
        if (invitationInfoDto.getData() == null || invitationInfoDto.getData().getDoctor() == null) {
            return;
        }
        InviteCodeInfo doctor = invitationInfoDto.getData().getDoctor();
        inviteCodeTv.setText(doctor.getCode());
        inviteUrlTv.setText(doctor.getQr());
        // A 160 dp square turned into pixels: at density 3.0 this gives 480 × 480 px.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        Bitmap qr = QRCodeUtil.createQRCodeBitmap(doctor.getQr(), size, size);
        // If the QR bitmap cannot be built, the image view is left as it was, while the code and
        // the link text are still shown.
        if (qr != null) {
            qrCodeIv.setImageBitmap(qr);
        }
    }

    @Override
    public void onError(String msg, int type) {
        // Errors only close the dialog; the message and the type are not used.
        loadDiss();
    }

    @Override
    public void onLigonError() {
        loadDiss();
        jumpActivity(mContext, LoginActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baseAction != null) {
            // Paired with toUnregister in onPause, so the action is registered only while the
            // screen is in the foreground.
            baseAction.toRegister();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baseAction != null) {
            baseAction.toUnregister();
        }
    }
}
