/*
 * Each test logs in by phone through ScreenTestBase and builds its screen directly with
 * Robolectric, or reaches it from MainActivity. It drives dialogs through latestDialog, click and
 * idle. It then checks the UI together with the server store or a direct API call through call.
 * Two helpers carry the involved steps: kind finds one consultation kind in the logged-in doctor's
 * profile row, and tapDaysAndSave ticks weekdays in the week picker nested inside the slot dialog.
 */
package com.example.doctorclient.mineprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.ui.login.UpdatePwActivity;
import com.example.doctorclient.ui.mine.BindMobileActivity;
import com.example.doctorclient.ui.mine.CancelAccountActivity;
import com.example.doctorclient.ui.mine.EvaluationActivity;
import com.example.doctorclient.ui.mine.FeedbackActivity;
import com.example.doctorclient.ui.mine.QuestionSettingActivity;
import com.example.doctorclient.ui.mine.QuestionTimeActivity;
import com.example.doctorclient.ui.mine.ServiceAgreementActivity;
import com.example.doctorclient.ui.mine.SettingActivity;
import com.example.doctorclient.ui.mine.SwitchUserActivity;
import com.example.doctorclient.util.data.MySp;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Consultation settings and time slots, the settings page, switching and deleting accounts, the
 * password, the mobile, feedback, evaluations and the agreement.
 */
public class MineAccountTest extends ScreenTestBase {

    /**
     * Looks in the doctor_profile row whose iuid is me() and returns the doctor_money entry with
     * this the_type; the entries are cast to maps unchecked, and a missing kind fails the test
     * with an AssertionError naming the type.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> kind(String type) {
        for (Map<String, Object> p : server.store().rows("doctor_profile")) {
            if (me().equals(p.get("iuid"))) {
                for (Map<String, Object> k : (List<Map<String, Object>>) p.get("doctor_money")) {
                    if (type.equals(k.get("the_type"))) {
                        return k;
                    }
                }
            }
        }
        throw new AssertionError("no setting " + type);
    }

    /**
     * Fills the single-field input dialog and confirms; idling afterwards lets the confirm's
     * follow-up run before the caller checks.
     */
    private void typeInDialog(String text) {
        ((EditText) latestDialog().findViewById(R.id.et_content)).setText(text);
        click(latestDialog().findViewById(R.id.tv_confirm));
        idle();
    }

    @Test
    public void consultationFeesAndLengthsAreSaved() throws Exception {
        login(DOCTOR);
        QuestionSettingActivity activity = Robolectric.buildActivity(QuestionSettingActivity.class).setup().get();
        TextView fee = activity.findViewById(R.id.tv_question_amount_pic);
        // Waiting for the loaded fee 0.0 means the screen shows its saved values before any edit.
        waitFor(() -> "0.0".equals(fee.getText().toString()));
        click(activity.findViewById(R.id.ll_question_amount_pic));
        typeInDialog("25");
        click(activity.findViewById(R.id.ll_length_consultation_pic));
        typeInDialog("20");
        click(activity.findViewById(R.id.tv_question_setting_submit));
        waitFor(activity::isFinishing);
        // Kind 0 is what the pic rows edit: 25 is kept as money and 20 as an integer time.
        assertEquals(25.0, ((Number) kind("0").get("money")).doubleValue(), 0.001);
        assertEquals(20, ((Number) kind("0").get("time")).intValue());
        // The home page lists the kinds that are switched on.
        assertEquals("问诊", call("api/v1/Doctor/getDoctorMe").getJSONObject("data").getJSONArray("asks").getString(0));
    }

    @Test
    public void aLengthWithDecimalsIsRefusedAndTheSettingsStillSave() throws Exception {
        login(DOCTOR);
        QuestionSettingActivity activity = Robolectric.buildActivity(QuestionSettingActivity.class).setup().get();
        TextView length = activity.findViewById(R.id.tv_length_consultation_pic);
        waitFor(() -> "0.0".equals(((TextView) activity.findViewById(R.id.tv_question_amount_pic)).getText().toString()));
        String before = length.getText().toString();
        click(activity.findViewById(R.id.ll_length_consultation_pic));
        // A decimal length such as 20.5 is rejected with a toast, and the shown length stays as it
        // was.
        typeInDialog("20.5");
        assertEquals("时长输入错误", toast());
        assertEquals(before, length.getText().toString());
        // Submitting still saves the other settings and closes the screen.
        click(activity.findViewById(R.id.tv_question_setting_submit));
        waitFor(activity::isFinishing);
    }

    @Test
    public void aWeeklySlotIsAddedEditedAndItsOnlySlotDeleted() throws Exception {
        login(DOCTOR);
        QuestionTimeActivity activity = Robolectric.buildActivity(QuestionTimeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.question_list_view);
        idle();
        // The last list item opens the dialog for a new slot.
        list.performItemClick(null, list.getCount() - 1, 0);
        // Ticking Monday (0) and Wednesday (2) shows 周一、周三.
        assertEquals("周一、周三", tapDaysAndSave(0, 2));
        // The list grows from 2 to 3 items while the store holds two time_define rows, one per
        // ticked weekday.
        waitFor(() -> list.getCount() == 3);
        assertEquals(2, server.store().rows("time_define").size());
        assertTrue(screenText(list).contains("08:00"));

        // Wednesday swapped for Friday: the slot's entries are replaced, not added to.
        list.performItemClick(null, 1, 0);
        // Picker taps toggle, so tapping 2 unticks Wednesday and 4 ticks Friday; the store still
        // holds two rows, so the slot's entries were replaced.
        assertEquals("周一、周五", tapDaysAndSave(2, 4));
        waitFor(() -> screenText(list).contains("周五"));
        assertEquals(2, server.store().rows("time_define").size());
        assertEquals(3, list.getCount());

        // The one saved slot opens for editing and is deleted.
        list.performItemClick(null, 1, 0);
        idle();
        // An existing slot's dialog shows a delete button.
        View delete = latestDialog().findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting the only slot empties time_define and brings the list back to its 2 items.
        waitFor(() -> server.store().rows("time_define").isEmpty());
        waitFor(() -> list.getCount() == 2);
    }

    /** In the open slot dialog, taps these weekdays in the picker, then saves; gives the days shown. */
    private String tapDaysAndSave(int... days) {
        // Idles first so the slot dialog just opened is the latest one.
        idle();
        View slot = latestDialog().findViewById(R.id.ll_repeat_day);
        TextView shown = latestDialog().findViewById(R.id.tv_repeat_day);
        View sure = latestDialog().findViewById(R.id.tv_sure);
        slot.performClick();
        idle();
        // The repeat-day row opens an AlertDialog holding the week list; each day's view comes
        // from the adapter's getView, so its checkbox area can be tapped.
        AlertDialog weeks = (AlertDialog) latestDialog();
        ListView weekList = weeks.findViewById(R.id.X_listview);
        for (int day : days) {
            weekList.getAdapter().getView(day, null, weekList).findViewById(R.id.rl_dialog_checkbox).performClick();
        }
        weeks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The shown days are read before sure is pressed.
        String text = shown.getText().toString();
        sure.performClick();
        return text;
    }

    @Test
    public void settingsSwitchConsultationsSetTheFeeAndLogOut() throws Exception {
        login(DOCTOR);
        // The screen takes fact_price and time from its intent extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("fact_price", 0.0).putExtra("time", 30L);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        SwitchButton accept = activity.findViewById(R.id.sb_setting_message);
        // Which toast is expected depends on the switch's starting state: turning it off gives
        // 已关闭接诊 and turning it on gives 已开启接诊, with the server's ask_flag then 0 or 1.
        boolean was = accept.isChecked();
        accept.toggle(false);
        waitFor(() -> toast().equals(was ? "已关闭接诊" : "已开启接诊"));
        assertEquals(was ? 0 : 1, call("DMine/getSessionUserInfoApp").getJSONObject("data").getIntValue("ask_flag"));

        // The fee dialog's two fields take price 30 and length 15; the shown fee ends in 30.00,
        // and the server keeps fact_price 30 and ask_timelen 15.
        click(activity.findViewById(R.id.ll_ask_doctors));
        idle();
        ((EditText) latestDialog().findViewById(R.id.et_content1)).setText("30");
        ((EditText) latestDialog().findViewById(R.id.et_content2)).setText("15");
        click(latestDialog().findViewById(R.id.tv_confirm));
        TextView fee = activity.findViewById(R.id.tv_ask_doctors);
        waitFor(() -> fee.getText().toString().endsWith("30.00"));
        JSONObject info = call("DMine/getSessionUserInfoApp").getJSONObject("data");
        assertEquals(30.0, info.getDoubleValue("fact_price"), 0.001);
        assertEquals(15, info.getIntValue("ask_timelen"));

        // The update check answers that there is no new version.
        click(activity.findViewById(R.id.ll_update));
        waitFor(() -> toast().equals("无新版本更新"));

        // The head token is read before logout so its server session can be checked afterwards.
        String token = MySp.getHeadToken(RuntimeEnvironment.getApplication());
        click(activity.findViewById(R.id.tv_logout));
        idle();
        click(latestDialog().findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        // Logout clears the local login and removes the server session for that token.
        assertFalse(MySp.iSLoginLive(RuntimeEnvironment.getApplication()));
        assertNull(server.store().session(token));
    }

    @Test
    public void anotherAccountOfThisDeviceIsSwitchedTo() throws Exception {
        login(OTHER_DOCTOR);
        String other = me();
        call("DMine/getSessionUserInfoApp");
        login(DOCTOR);
        SwitchUserActivity activity = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_switch_user);
        // Three rows: both accounts and the add-account entry.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        idle();
        String shown = screenText(list);
        assertTrue(shown.contains("王建国") && shown.contains("李秀英") && shown.contains("添加账号"));
        MineProfileTest.clickRow(list, "李秀英");
        waitFor(activity::isFinishing);
        // After the switch, me() is the other doctor, MainActivity is started, and the server
        // reports 李秀英 as the logged-in doctor.
        assertEquals(other, me());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李秀英", call("DMine/getSessionUserInfoApp").getJSONObject("data").getString("docName"));
    }

    @Test
    public void anAccountIsDeletedOnceItsNoticeIsTicked() throws Exception {
        login(DOCTOR);
        // DOCTOR still has a running consultation, so even with the notice ticked, deletion is
        // refused and the account remains.
        CancelAccountActivity busy = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        ((CheckBox) busy.findViewById(R.id.ck_switch_accounts)).setChecked(true);
        click(busy.findViewById(R.id.tv_accounts));
        click(latestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> toast().equals("您还有进行中的问诊，请结束后再注销"));
        assertNotNull(server.store().accountByPhone(DOCTOR));

        login("13700137000");
        CancelAccountActivity activity = Robolectric.buildActivity(CancelAccountActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_accounts));
        // Without the ticked notice the deletion stops at a toast.
        assertEquals("请勾选注销须知", toast());
        ((CheckBox) activity.findViewById(R.id.ck_switch_accounts)).setChecked(true);
        click(activity.findViewById(R.id.tv_accounts));
        click(latestDialog().findViewById(R.id.tv_confirm));
        waitFor(activity::isFinishing);
        // The account is gone from the store and the login screen is started.
        assertNull(server.store().accountByPhone("13700137000"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePasswordIsChangedAndThenLogsIn() throws Exception {
        login("13700137001");
        UpdatePwActivity activity = Robolectric.buildActivity(UpdatePwActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_update_pw_new)).setText("abc123");
        ((EditText) activity.findViewById(R.id.et_update_pw_confirm)).setText("abc124");
        click(activity.findViewById(R.id.tv_update_pw_submit));
        // Mismatched new and confirm values are refused right away.
        assertEquals("两次输入的密码不一致", toast());
        ((EditText) activity.findViewById(R.id.et_update_pw_confirm)).setText("abc123");
        click(activity.findViewById(R.id.tv_update_pw_submit));
        waitFor(activity::isFinishing);

        // A second change with a wrong old password must be refused with 原密码错误.
        UpdatePwActivity again = Robolectric.buildActivity(UpdatePwActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_update_pw_old)).setText("wrong1");
        ((EditText) again.findViewById(R.id.et_update_pw_new)).setText("xyz789");
        ((EditText) again.findViewById(R.id.et_update_pw_confirm)).setText("xyz789");
        click(again.findViewById(R.id.tv_update_pw_submit));
        waitFor(() -> toast().equals("原密码错误"));

        // Logging in through the API with abc123 answers code 1, so the first change took effect
        // and the refused second one did not.
        String body = "{\"phone\":\"13700137001\",\"pwd\":\"abc123\",\"doc_or_user\":1,\"the_class\":1}";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/v1/Account/Login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            assertEquals(1, JSONObject.parseObject(response.body().string()).getIntValue("code"));
        }
    }

    @Test
    public void aNewMobileIsBoundWithItsSmsCode() throws Exception {
        login("13700137002");
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13700137003");
        click(activity.findViewById(R.id.tv_bind));
        // Waits until the store has recorded an SMS code for the new number and the code dialog is
        // up.
        waitFor(() -> server.store().sentCode("13700137003") != null && latestDialog().findViewById(R.id.et_content) != null);
        typeInDialog(server.store().sentCode("13700137003"));
        waitFor(activity::isFinishing);
        // The same iuid now belongs to the new mobile, and the old number no longer finds an
        // account.
        assertEquals(me(), server.store().accountByPhone("13700137003").iuid);
        assertNull(server.store().accountByPhone("13700137002"));
    }

    @Test
    public void feedbackNeedsItsTextAndIsKept() throws Exception {
        login(DOCTOR);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", toast());
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("希望增加夜间出诊提醒");
        // The counter shows characters typed against the 200 limit: the 10-character text gives
        // 10/200.
        assertEquals("10/200", ((TextView) activity.findViewById(R.id.tv_feedback_num)).getText().toString());
        click(activity.findViewById(R.id.tv_submit));
        waitFor(activity::isFinishing);
        assertEquals("希望增加夜间出诊提醒", server.store().rows("feedback").get(0).get("the_note"));
    }

    @Test
    public void evaluationsShowTheShareOfGoodOnesAndTheAgreementItsPage() throws Exception {
        login(DOCTOR);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity straight to fragment 3, which holds the evaluation row.
        main.onFragmentChange(3);
        idle();
        click(main.findViewById(R.id.ll_mine_evaluation));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), opened.getComponent().getClassName());
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class, opened).setup().get();
        TextView ratio = activity.findViewById(R.id.tv_item_ratio);
        waitFor(() -> ratio.getText().length() > 0);
        // A 67% share of 3 evaluations means 2 are good: 2/3 is about 66.7%, shown rounded to 67%.
        assertEquals("好评率 67%（共3条评价）", ratio.getText().toString());

        ServiceAgreementActivity agreement = Robolectric.buildActivity(ServiceAgreementActivity.class).setup().get();
        WebView page = agreement.findViewById(R.id.webview);
        // The agreement screen loads the server's doctor_protocol page in its web view.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("index/getXieyi?id=doctor_protocol&app=1"));
    }
}
