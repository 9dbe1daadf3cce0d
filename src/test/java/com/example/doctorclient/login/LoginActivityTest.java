package com.example.doctorclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.login.RegisteredActivity;
import com.example.doctorclient.ui.mine.healthmanagement.PatientListActivity;
import com.example.doctorclient.util.data.MySp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.rong.imlib.RongIMClient;

/**
 * LoginActivity: SMS login keeps a certified doctor's session, refuses what the server refuses,
 * sends uncertified accounts to registration, and falls back from one-key and WeChat login.
 */
public class LoginActivityTest extends ServerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks, then lets the looper run so that the next click is not taken for a double tap. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a toast showed the message, also a toast that shows its text in its own view. */
    static boolean shown(String message) {
        if (ShadowToast.showedToast(message)) {
            return true;
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && screenText(toast.getView()).contains(message)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the screen (one-key login runs and fails at once) and asks for an SMS code for the phone. */
    private LoginActivity openWithCode(String phone) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login2_username)).setText(phone);
        click(activity.findViewById(R.id.tv_login_message_code));
        waitFor(() -> server.store().sentCode(phone) != null);
        ((CheckBox) activity.findViewById(R.id.ck_messg_login)).setChecked(true);
        return activity;
    }

    private void submit(LoginActivity activity, String code) throws Exception {
        ((EditText) activity.findViewById(R.id.et_login2_code)).setText(code);
        // The screen drops a tap within a second of the last one (the first counts from 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(activity.findViewById(R.id.tv_login_message));
    }

    @Test
    public void smsLoginKeepsTheTokenThatLaterRequestsSend() throws Exception {
        LoginActivity activity = openWithCode("13800138000");
        submit(activity, server.store().sentCode("13800138000"));
        waitFor(activity::isFinishing);

        String token = MySp.getHeadToken(context);
        assertEquals("13800138000", server.store().session(token).phone);
        assertEquals(MySp.getToken(context), RongIMClient.getInstance().getCurrentUserId());
        assertEquals("王建国", MySp.getRoogUserName(context));
        // A screen behind the login is answered for this doctor.
        View list = Robolectric.buildActivity(PatientListActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> screenText(list).contains("张伟"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity activity = openWithCode("13800138000");
        String wrong = server.store().sentCode("13800138000").equals("000000") ? "111111" : "000000";
        submit(activity, wrong);
        waitFor(() -> shown("验证码错误"));
        assertFalse(activity.isFinishing());
        assertEquals("", MySp.getHeadToken(context));
    }

    @Test
    public void anEmptyPhoneIsNotSent() throws Exception {
        LoginActivity activity = openWithCode("13800138000");
        ((EditText) activity.findViewById(R.id.et_login2_username)).setText("");
        submit(activity, server.store().sentCode("13800138000"));
        assertTrue(shown("请输入手机号"));
        // The code was not spent on a request.
        assertNotNull(server.store().sentCode("13800138000"));
    }

    @Test
    public void anUncertifiedAccountGoesToRegistrationWithoutKeepingTheToken() throws Exception {
        RongIMClient.getInstance().logout();
        LoginActivity activity = openWithCode("13700137000");
        submit(activity, server.store().sentCode("13700137000"));
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisteredActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(server.store().session(next.getStringExtra("token")));
        assertEquals("", MySp.getHeadToken(context));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void oneKeyLoginHasNoTokenSoSmsLoginStays() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.iv_login_oneKey).getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.tv_login_message).isShown());
    }

    @Test
    public void weChatLoginReportsWeChatAbsent() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity.findViewById(R.id.iv_login_WeChat));
        assertTrue(shown("请同意服务条款"));
        ((CheckBox) activity.findViewById(R.id.ck_messg_login)).setChecked(true);
        click(activity.findViewById(R.id.iv_login_WeChat));
        assertTrue(shown("您还未安装微信客户端"));
    }
}
