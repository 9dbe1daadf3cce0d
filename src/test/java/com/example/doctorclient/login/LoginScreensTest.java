/*
 * Drives the password-login, password-reset, registration, phone-binding and logout screens under
 * Robolectric against the ServerTest server. The tests check what those screens show, what the
 * server's store records and what MySp keeps on the device. Screens are chained: a click starts an
 * activity, and next() reads that intent from the previous screen, asserts its target class and
 * sets the new screen up from it, so each step depends on the previous click having started the
 * right screen. SMS codes are read back from the store with sentCode after the screen's code
 * button is tapped. Toasts are checked with LoginActivityTest.shown.
 */
package com.example.doctorclient.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.login.BingPhoneActivity;
import com.example.doctorclient.ui.login.FindPwdActivity;
import com.example.doctorclient.ui.login.FindPwdCheckActivity;
import com.example.doctorclient.ui.login.LoginActivityOld;
import com.example.doctorclient.ui.login.RegisteredActivity;
import com.example.doctorclient.ui.mine.UserInfo1Activity;
import com.example.doctorclient.util.cusview.AuthCodeView;
import com.example.doctorclient.util.data.MySp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The other login screens: password login and reset, registration, binding a phone after WeChat,
 * and logging out.
 */
public class LoginScreensTest extends ServerTest {

    /**
     * Application context handed to MySp, whose stored token and login flag the assertions read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets the field's text directly, with no key events, on an id that must be an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the looper run so the next click is not taken for a double tap. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next activity started from `from`, fails if it targets another class, and sets up
     * a new instance with that same intent so its extras, such as the account, reach it; if
     * nothing was started the intent is null and getComponent throws.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Asks for the phone's SMS code with the screen's button and answers it. */
    private void smsCode(Activity activity, String phone, int button, int field) throws Exception {
        // The code exists in the store only once the request has reached the server, so the field
        // is filled after sentCode stops returning null.
        click(activity, button);
        waitFor(() -> server.store().sentCode(phone) != null);
        type(activity, field, server.store().sentCode(phone));
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        // The phone is logged in once, then MySp is cleared, so the screens start with no stored
        // token.
        login("13800138000");
        MySp.clearAllSP(context);
        LoginActivityOld old = Robolectric.buildActivity(LoginActivityOld.class).setup().get();
        click(old, R.id.tv_login_find_pwd);

        FindPwdCheckActivity check = next(old, FindPwdCheckActivity.class);
        type(check, R.id.et_find_pwd_account, "13800138000");
        // A wrong graphic code, 1, is refused with the toast 图形验证码错误, and the next line types the
        // real one.
        type(check, R.id.et_find_pwd_code, "1");
        click(check, R.id.tv_find_pwd_next);
        assertTrue(LoginActivityTest.shown("图形验证码错误"));
        // The AuthCodeView's own code is typed in lower case and accepted, which lets the reset
        // screen start.
        type(check, R.id.et_find_pwd_code, ((AuthCodeView) check.findViewById(R.id.codeView)).getCode().toLowerCase());
        click(check, R.id.tv_find_pwd_next);

        FindPwdActivity reset = next(check, FindPwdActivity.class);
        // next() passed the account on, so the reset screen shows it already filled in.
        assertEquals("13800138000", ((TextView) reset.findViewById(R.id.et_find_pwd_account)).getText().toString());
        type(reset, R.id.et_find_pwd, "newpass1");
        type(reset, R.id.et_find_pwd_again, "newpass1");
        smsCode(reset, "13800138000", R.id.tv_find_pwd_code, R.id.et_find_pwd_code);
        click(reset, R.id.tv_find_pwd_submit);
        waitFor(reset::isFinishing);

        LoginActivityOld pwdLogin = Robolectric.buildActivity(LoginActivityOld.class).setup().get();
        ((CheckBox) pwdLogin.findViewById(R.id.ck_messg_login)).setChecked(true);
        type(pwdLogin, R.id.et_login_account, "13800138000");
        // oldpass1 is refused with 账号或密码错误; only newpass1, set by the reset, logs in, and the new
        // session belongs to the same phone.
        type(pwdLogin, R.id.et_login_pwd, "oldpass1");
        click(pwdLogin, R.id.tv_login_btn_login);
        waitFor(() -> LoginActivityTest.shown("账号或密码错误"));
        type(pwdLogin, R.id.et_login_pwd, "newpass1");
        click(pwdLogin, R.id.tv_login_btn_login);
        waitFor(pwdLogin::isFinishing);
        assertEquals("13800138000", server.store().session(MySp.getHeadToken(context)).phone);
    }

    @Test
    public void registrationIsSubmittedButNotKeptUntilCertified() throws Exception {
        LoginActivityOld old = Robolectric.buildActivity(LoginActivityOld.class).setup().get();
        click(old, R.id.tv_login_registered);
        RegisteredActivity registered = next(old, RegisteredActivity.class);
        type(registered, R.id.et_registered_phone, "13700137000");
        smsCode(registered, "13700137000", R.id.tv_registered_code, R.id.et_registered_code);
        type(registered, R.id.et_registered_pwd, "secret12");
        // The second password differs (secret13 against secret12), so the submit is refused with
        // the mismatch toast.
        type(registered, R.id.et_registered_pwd_again, "secret13");
        type(registered, R.id.et_registered_name, "周强");
        type(registered, R.id.et_registered_hospital, "武汉大学人民医院");
        click(registered, R.id.tv_registered_submit);
        assertTrue(LoginActivityTest.shown("两次输入的密码不一致"));

        type(registered, R.id.et_registered_pwd_again, "secret12");
        click(registered, R.id.tv_registered_submit);
        // After a matching submit the screen finishes and the store holds the account under the
        // entered name, but MySp keeps no token because the account is not yet certified.
        waitFor(registered::isFinishing);
        assertTrue(LoginActivityTest.shown("注册成功，资料审核通过后即可登录"));
        assertEquals("周强", server.store().accountByPhone("13700137000").name);
        assertEquals("", MySp.getHeadToken(context));
    }

    @Test
    public void aWeChatAccountIsBoundToAPhoneAndLoggedIn() throws Exception {
        // The WeChat unionid arrives as an intent extra; binding stores it on the phone's account
        // and logs that account in.
        Intent intent = new Intent(context, BingPhoneActivity.class).putExtra("unionid", "wx-union-1");
        BingPhoneActivity bind = Robolectric.buildActivity(BingPhoneActivity.class, intent).setup().get();
        type(bind, R.id.et_bind_phone, "13900139000");
        smsCode(bind, "13900139000", R.id.tv_bind_code, R.id.et_bind_code);
        click(bind, R.id.tv_bind_submit);
        waitFor(bind::isFinishing);
        assertEquals("wx-union-1", server.store().accountByPhone("13900139000").unionid);
        assertEquals("李秀英", server.store().session(MySp.getHeadToken(context)).name);
    }

    @Test
    public void loggingOutLeavesTheLoggedOutMainScreen() throws Exception {
        login("13800138000");
        String token = MySp.getHeadToken(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab and its user-info row lead to UserInfo1Activity, where item 5 opens a
        // dialog whose tv_confirm logs out.
        click(main, R.id.tv_main_mine);
        click(main, R.id.ll_mine_userinfo);
        UserInfo1Activity info = next(main, UserInfo1Activity.class);
        click(info, R.id.iv_userinfo1_item5);
        LoginActivityTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(info::isFinishing);

        // Logging out empties the stored token, removes that session from the store and clears the
        // login flag. MainActivity's mine page then reads 点击登录, and its static Position is back to
        // 0.
        assertEquals("", MySp.getHeadToken(context));
        assertEquals(null, server.store().session(token));
        assertFalse(MySp.iSLoginLive(context));
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
        assertEquals(0, MainActivity.Position);
    }
}
