/*
 * Tests the consultation tab and the diagnosis screens end to end. Each test logs in as DOCTOR,
 * opens screens with Robolectric, drives them with clicks and typed text, and waits on the main
 * looper with waitFor. It then checks both what the screen shows and what the backend stored, read
 * through server.store() or the consultation map that ask returns. clickRow lays out a list if
 * needed and clicks one of its rows. newOnline opens NewOnlineActivity once its form has loaded,
 * and visitsTab opens MainActivity on the consultation tab.
 */
package com.example.doctorclient.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.event.SearchName;
import com.example.doctorclient.message.MapLocationTest;
import com.example.doctorclient.mineprofile.ScreenTestBase;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.message.MessageDetailActivity;
import com.example.doctorclient.ui.physicianvisits.NewOnlineActivity;
import com.example.doctorclient.ui.physicianvisits.OnlineActivity;
import com.example.doctorclient.ui.physicianvisits.PhysicianvisitsFragment;
import com.example.doctorclient.ui.physicianvisits.SearchNameActivity;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/**
 * The consultation tab and the diagnosis screens, against the stand-in backend, as the seed doctor
 * 王建国 (consultations with 张伟 going, 刘芳 waiting, 陈明 ended).
 */
public class DiagnosisTest extends ScreenTestBase {

    /** Lays the list out if it is not yet and clicks the row. */
    private void clickRow(RecyclerView list, int position) {
        // A list that has just been filled, or one inside a popup, may never have been laid out
        // and so has no view holder. Measuring it at 1080 wide and at most 1920 high, then laying
        // it out, creates the rows before the click.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private ActivityController<NewOnlineActivity> newOnline(String askid, String sessionId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOnlineActivity.class)
                .putExtra("askId", askid).putExtra("sessionId", sessionId);
        ActivityController<NewOnlineActivity> controller = Robolectric.buildActivity(NewOnlineActivity.class, intent).setup();
        TextView western = controller.get().findViewById(R.id.tv_western_medicine_online);
        // The western-medicine label reading its text is taken as the sign that the form has
        // loaded. The controller is returned so that a test can reach the activity.
        waitFor(() -> western.getText().toString().equals("西医诊断"));
        return controller;
    }

    /** The consultation tab, opened from MainActivity. */
    private View visitsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the consultation tab, in the same tab order that MainActivityTest checks.
        activity.onFragmentChange(2);
        View content = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhysicianvisitsFragment) {
                content = f.getView();
            }
        }
        // This stays null if no PhysicianvisitsFragment is in the manager, and the caller would
        // then fail on its first lookup.
        return content;
    }

    @Test
    public void consultationTabListsByStateAndPatientName() throws Exception {
        login(DOCTOR);
        View tab = visitsTab();
        waitFor(() -> screenText(tab).contains("张伟:"));
        // The list of all states holds the three consultations, though not all fit on the screen.
        assertEquals(3, find(tab.findViewById(R.id.viewpager), RecyclerView.class).getAdapter().getItemCount());
        // tv_number2 counts waiting consultations and tv_number3 counts going ones. With one of
        // each, both read 1, as the later test's change from 1 waiting to 2 going shows.
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_number2)).getText().toString());
        assertEquals("1", ((TextView) tab.findViewById(R.id.tv_number3)).getText().toString());

        // The search is typed only after every pending request has answered, or the full list
        // could replace the filtered one and the wait below would time out.
        waitForReplies();
        ((EditText) tab.findViewById(R.id.physicianvisits_search_editor)).setText("刘");
        // One character filters by patient name: the waiting patient's row stays and the going
        // patient's row leaves.
        waitFor(() -> !screenText(tab).contains("张伟:") && screenText(tab).contains("刘芳:"));
    }

    @Test
    public void severalIllnessesAreSavedAndSentIntoTheChat() throws Exception {
        login(DOCTOR);
        // The map ask returns is the consultation's stored record, and after the save the test
        // reads the saved ills from it.
        Map<String, Object> ask = ask("张伟");
        ActivityController<NewOnlineActivity> controller = newOnline((String) ask.get("askid"), (String) ask.get("session_id"));
        NewOnlineActivity activity = controller.get();
        // The Chinese-medicine mode is chosen before searching, and the reopened record is later
        // checked for this same mode.
        click(activity.findViewById(R.id.tv_chinese_medicine_online));
        ((EditText) activity.findViewById(R.id.messagelist_search_editor)).setText("感");
        // Typing opens a popup of matching illnesses, so the wait needs the popup both to exist
        // and to be showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's list has not been laid out, so clickRow lays it out and then picks its first
        // match.
        clickRow(popup.getContentView().findViewById(R.id.rv_order_list), 0);
        assertNotNull(findText(activity.findViewById(R.id.wl_ill_details), "感冒"));

        click(activity.findViewById(R.id.ll_syndrometype_ed));
        // The syndrome list opens in a dialog, and the pick waits until that dialog shows the
        // wanted entry.
        waitFor(() -> latestDialogShows("肝郁气滞证"));
        pickFromListDialog("肝郁气滞证");
        assertEquals("肝郁气滞证", ((TextView) activity.findViewById(R.id.tv_syndrometype_ed)).getText().toString());

        click(activity.findViewById(R.id.tv_online_submit));
        waitFor(activity::isFinishing);
        // After a successful submit the activity finishes with result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
        List<?> ills = (List<?>) ask.get("ills");
        assertEquals("感冒", ((Map<?, ?>) ills.get(0)).get("ill"));
        assertEquals("11", ((Map<?, ?>) ills.get(0)).get("diagnose_class"));
        boolean sent = false;
        for (Map<String, Object> m : server.store().rows("chat")) {
            // A chat row sent into this session with the_class 6, whose note is the illness
            // followed by the syndrome in full-width brackets, shows that the diagnosis reached
            // the chat. The |= keeps the flag true once any row matches.
            sent |= "6".equals(String.valueOf(m.get("the_class"))) && "感冒（肝郁气滞证）".equals(m.get("chat_note"))
                    && ask.get("session_id").equals(m.get("session_id"));
        }
        assertTrue(sent);

        // Opened again from the chat, the record shows in Chinese mode with the syndrome's name.
        MessageDetailActivity chat = openChat((String) ask.get("session_id"));
        waitFor(() -> text(chat).contains("问诊中"));
        chat.findViewById(R.id.tv_add).performClick();
        // tv_add opens the chat's extra panel, and its diagnosis entry starts NewOnlineActivity
        // again.
        MapLocationTest.clickExtra(chat, "诊断");
        NewOnlineActivity again = open(chat, NewOnlineActivity.class);
        waitFor(() -> findText(again.findViewById(R.id.wl_ill_details), "感冒") != null);
        waitFor(() -> "肝郁气滞证".equals(((TextView) again.findViewById(R.id.tv_syndrometype_ed)).getText().toString()));
        // White text on the Chinese-medicine tab is what shows that mode is selected when the
        // record is reloaded.
        assertEquals(Color.WHITE, ((TextView) again.findViewById(R.id.tv_chinese_medicine_online)).getCurrentTextColor());
    }

    @Test
    public void aWaitingConsultationIsTakenOnByTheDoctorsFirstMessage() throws Exception {
        login(DOCTOR);
        MessageDetailActivity chat = openChat((String) ask("刘芳").get("session_id"));
        // The chat of the waiting consultation shows the waiting status until the doctor writes.
        waitFor(() -> text(chat).contains("待接诊"));
        ((EditText) chat.findViewById(R.id.edit_direct)).setText("您好，胸闷是活动后加重吗？");
        click(chat.findViewById(R.id.tv_send));
        // Sending the first message turns the status to in-consultation and shows the end-session
        // control.
        waitFor(() -> text(chat).contains("问诊中"));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_end_session).getVisibility());

        View tab = visitsTab();
        clickText(find(tab, QMUITabSegment.class), "进行中");
        // Child 2 of the viewpager is the page that this test reads as the going list, after the
        // going tab is picked.
        View going = ((ViewGroup) tab.findViewById(R.id.viewpager)).getChildAt(2);
        waitFor(() -> screenText(going).contains("刘芳:") && screenText(going).contains("张伟:"));
        // Both consultations are now going, so the going badge counts two and the waiting badge,
        // at zero, is hidden.
        assertEquals("2", ((TextView) tab.findViewById(R.id.tv_number3)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_number2).getVisibility());
    }

    private boolean latestDialogShows(String text) {
        // This is true only when the latest dialog exists, is showing and contains the text.
        // Waiting on it keeps pickFromListDialog from acting on a dialog not yet shown or on an
        // older one.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && screenText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void anEmptyDiagnosisIsRefused() throws Exception {
        login(DOCTOR);
        Map<String, Object> ask = ask("张伟");
        NewOnlineActivity activity = newOnline((String) ask.get("askid"), (String) ask.get("session_id")).get();
        click(activity.findViewById(R.id.tv_online_submit));
        idle();
        // Submitting with no illness chosen only shows the toast: the activity stays open and no
        // ills are written into the consultation.
        assertEquals("请选择诊断名称", toast());
        assertFalse(activity.isFinishing());
        assertFalse(ask.containsKey("ills"));
    }

    @Test
    public void oneDiagnosisOnTheOlderFormIsSavedAndLoaded() throws Exception {
        login(DOCTOR);
        String askid = (String) ask("陈明").get("askid");
        // The consultation's ask id is passed as both extras that OnlineActivity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineActivity.class).putExtra("iuid", askid).putExtra("askId", askid);
        OnlineActivity activity = Robolectric.buildActivity(OnlineActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.rl_online_type));
        waitFor(() -> latestDialogShows("西医诊断"));
        pickFromListDialog("西医诊断");
        // Choosing the western type changes the name field's label, and the same label is later
        // passed as the search hint.
        assertEquals("西医诊断名称", ((TextView) activity.findViewById(R.id.tv_online_typename)).getText().toString());
        click(activity.findViewById(R.id.rl_online_flag));
        waitFor(() -> latestDialogShows("确定诊断"));
        pickFromListDialog("确定诊断");

        click(activity.findViewById(R.id.rl_online_name));
        // The name is picked in SearchNameActivity, started for a result. The test checks the hint
        // it was given, then returns result code 2001 with the chosen SearchName as JSON under
        // "name", the same shape that aSearchedNameGoesBackToTheCaller gets from the real screen.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchNameActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("西医诊断名称", search.getStringExtra("hint"));
        SearchName picked = new SearchName();
        picked.setId("I25.1");
        picked.setName("冠状动脉粥样硬化性心脏病");
        shadowOf(activity).receiveResult(search, 2001, new Intent().putExtra("name", JSON.toJSONString(picked)));
        ((EditText) activity.findViewById(R.id.et_online_explain)).setText("稳定型心绞痛，继续二级预防");
        click(activity.findViewById(R.id.tv_online_submit));
        waitFor(activity::isFinishing);
        // OnlineActivity finishes with result code 3001 after a successful save.
        assertEquals(3001, shadowOf(activity).getResultCode());

        // A second activity built from the same intent loads the saved diagnosis from the backend,
        // so the fields below are read back, not left over from the first activity.
        OnlineActivity again = Robolectric.buildActivity(OnlineActivity.class, intent).setup().get();
        waitFor(() -> "冠状动脉粥样硬化性心脏病".equals(((TextView) again.findViewById(R.id.tv_online_name)).getText().toString()));
        waitFor(() -> "确定诊断".equals(((TextView) again.findViewById(R.id.tv_online_flag)).getText().toString()));
        assertEquals("稳定型心绞痛，继续二级预防", ((EditText) again.findViewById(R.id.et_online_explain)).getText().toString());
    }

    @Test
    public void aSearchedNameGoesBackToTheCaller() throws Exception {
        login(DOCTOR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNameActivity.class).putExtra("hint", "中医诊断名称");
        SearchNameActivity activity = Robolectric.buildActivity(SearchNameActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search_content)).setText("眩");
        RecyclerView list = activity.findViewById(R.id.rv_search_list);
        // Each typed character asks the backend, and the rows appear only once its reply arrives.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        clickRow(list, 0);
        assertTrue(activity.isFinishing());
        assertEquals(2001, shadowOf(activity).getResultCode());
        // The result carries code 2001 and the picked name with its id as JSON under "name", the
        // format OnlineActivity receives above.
        SearchName name = JSON.parseObject(shadowOf(activity).getResultIntent().getStringExtra("name"), SearchName.class);
        assertEquals("眩晕", name.getName());
        assertEquals("BNX010", name.getId());
    }

    @Test
    public void aSearchWithNoMatchLeavesNoRowsOfTheOldOne() throws Exception {
        login(DOCTOR);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNameActivity.class).putExtra("hint", "中医诊断名称");
        SearchNameActivity activity = Robolectric.buildActivity(SearchNameActivity.class, intent).setup().get();
        EditText search = activity.findViewById(R.id.et_search_content);
        RecyclerView list = activity.findViewById(R.id.rv_search_list);
        search.setText("眩");
        waitFor(() -> screenText(list).contains("眩晕"));
        search.setText("眩没有这个病");
        // A query with no match must clear the rows of the earlier one. waitForReplies and idle
        // let the empty reply arrive and be shown before the check.
        waitForReplies();
        idle();
        assertFalse(screenText(list).contains("眩晕"));
    }
}
