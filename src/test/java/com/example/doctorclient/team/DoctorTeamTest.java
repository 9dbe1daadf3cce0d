/*
 * Drives the doctor-team screens under Robolectric and checks each action against the rows the
 * test server stores. Each test logs in doctors, builds an activity and finds the tab or list
 * fragment by its "index" argument. It then clicks through the UI and waits for the screen text or
 * the "corps", "chat" and "chat_group" rows to change. inviteAndAccept works through the server
 * API directly, so a membership exists before any screen is built. confirmDialog acts on the
 * latest shown dialog, so the click that opens that dialog must come first.
 */
package com.example.doctorclient.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.doctorclient.R;
import com.example.doctorclient.ui.mine.MyDoctorTeamActivity;
import com.example.doctorclient.ui.mine.MyDoctorTeamFragment;
import com.example.doctorclient.ui.mine.MyDoctorTeamSearchActivity;
import com.example.doctorclient.ui.mine.MyDoctorTeamSearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class DoctorTeamTest extends TeamTestBase {

    /** The tab's fragment: 0 my team, 1 the teams I joined. */
    private static View tab(MyDoctorTeamActivity activity, int index) {
        idle();
        // Returns the view of the first MyDoctorTeamFragment whose "index" argument matches; when
        // none matches, the test fails with an AssertionError instead of getting null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // getArguments() is dereferenced without a check, so every MyDoctorTeamFragment in the
            // manager must carry arguments.
            if (f instanceof MyDoctorTeamFragment && f.getArguments().getInt("index") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    /** The search screen's list of doctors (its first tab). */
    private static View doctors(MyDoctorTeamSearchActivity activity) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only index 0 is accepted, so other tabs of the search screen are skipped even though
            // they share the fragment class.
            if (f instanceof MyDoctorTeamSearchFragment && f.getArguments().getInt("index") == 0) {
                return f.getView();
            }
        }
        throw new AssertionError("no list of doctors");
    }

    private void confirmDialog() {
        // ShadowDialog hands back the most recent dialog, so this confirms whatever dialog the
        // preceding click opened; with no dialog shown, the lookup fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private void inviteAndAccept(Doctor captain, Doctor member) throws Exception {
        // The captain invites the member, and the new corps row's id is read back so the member
        // can accept by id.
        assertEquals(1, call(captain, "api/q1/corps/add", "{\"userids\":[\"" + member.iuid + "\"]}").getIntValue("code"));
        // Taking row 0 relies on this invitation being the only corps row in the store.
        String id = (String) server.store().rows("corps").get(0).get("id");
        // The member's tab=0 list must stay empty while the invitation is pending; only acceptance
        // below adds the team.
        assertEquals(0, call(member, "api/q1/corps?tab=0&page=1&size=10", null).getJSONArray("data").size());
        assertEquals(1, call(member, "api/q1/corps/accept?corps_id=" + id, null).getIntValue("code"));
    }

    @Test
    public void captainSeesMembersAndRemovesOne() throws Exception {
        Doctor me = login(DOCTOR, true);
        inviteAndAccept(me, login(OTHER_DOCTOR, false));
        MyDoctorTeamActivity activity = Robolectric.buildActivity(MyDoctorTeamActivity.class).setup().get();
        View team = tab(activity, 0);
        waitFor(() -> screenText(team).contains("李秀英") && screenText(team).contains("已接受"));

        // Delete mode is entered first so the row shows a checkbox; the invite button then submits
        // the removal, which asks for confirmation.
        team.findViewById(R.id.bt_doctor_team_delete).performClick();
        row(team, 0).findViewById(R.id.cb_item_doctor_team).performClick();
        team.findViewById(R.id.bt_doctor_team_invite).performClick();
        idle();
        confirmDialog();
        // The no-data layout appearing shows the list reloaded empty; the store check then proves
        // the removal reached the server.
        waitFor(() -> team.findViewById(R.id.ll_nodata_layout).getVisibility() == View.VISIBLE);
        assertTrue(server.store().rows("corps").isEmpty());
        assertEquals("移除医生成功", toast());
    }

    @Test
    public void memberLeavesATeamJoined() throws Exception {
        Doctor captain = login(DOCTOR, false);
        // The roles are swapped from the previous test, so tab 1, the teams joined, shows the
        // captain's team, and its edit bar is hidden.
        inviteAndAccept(captain, login(OTHER_DOCTOR, true));
        MyDoctorTeamActivity activity = Robolectric.buildActivity(MyDoctorTeamActivity.class).setup().get();
        View joined = tab(activity, 1);
        waitFor(() -> screenText(joined).contains("王建国"));
        assertEquals(View.GONE, joined.findViewById(R.id.ll_doctor_team_edit).getVisibility());

        row(joined, 0).findViewById(R.id.tv_item_doctor_team_exit).performClick();
        idle();
        confirmDialog();
        // The server row goes first; only after it is deleted can the refreshed list drop the
        // team.
        waitFor(() -> server.store().rows("corps").isEmpty());
        waitFor(() -> !screenText(joined).contains("王建国"));
    }

    @Test
    public void addsDoctorsFoundBySearch() throws Exception {
        Doctor me = login(DOCTOR, true);
        Doctor other = login(OTHER_DOCTOR, false);
        MyDoctorTeamActivity activity = Robolectric.buildActivity(MyDoctorTeamActivity.class).setup().get();
        View team = tab(activity, 0);
        waitFor(() -> team.findViewById(R.id.ll_nodata_layout).getVisibility() == View.VISIBLE);
        team.findViewById(R.id.bt_doctor_team_invite).performClick();
        // Robolectric records started activities rather than launching them, so the test takes the
        // intent from the shadow and builds the search screen from it.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyDoctorTeamSearchActivity.class.getName(), search.getComponent().getClassName());

        MyDoctorTeamSearchActivity searching = Robolectric.buildActivity(MyDoctorTeamSearchActivity.class, search).setup().get();
        View screen = doctors(searching);
        waitFor(() -> text(searching).contains("李秀英"));
        // A search for a name no doctor has finds nobody.
        waitForReplies();
        ((android.widget.EditText) searching.findViewById(R.id.et_doctor_team_search)).setText("无此人");
        waitFor(() -> !text(searching).contains("李秀英"));
        waitForReplies();
        ((android.widget.EditText) searching.findViewById(R.id.et_doctor_team_search)).setText("华西");
        waitFor(() -> text(searching).contains("李秀英"));
        // Ticking a doctor's checkbox adds them to the picks bar checked next, found through the
        // decor view by rv_invite_list.
        row(screen, 0).findViewById(R.id.cb_item_doctor_team_search).performClick();
        // The picks bar shows the doctor picked.
        assertTrue(screenText(row(searching.getWindow().getDecorView(), R.id.rv_invite_list, 0)).contains("李秀英"));
        searching.findViewById(R.id.tv_sele_team).performClick();
        waitFor(searching::isFinishing);
        // The result code is checked here and later passed unchanged to the team activity through
        // receiveResult.
        assertEquals(331, shadowOf(searching).getResultCode());
        List<Map<String, Object>> corps = server.store().rows("corps");
        // A single corps row pairs this doctor as captain with the picked doctor.
        assertEquals(1, corps.size());
        assertEquals(me.iuid, corps.get(0).get("captain_id"));
        assertEquals(other.iuid, corps.get(0).get("doctor_id"));

        shadowOf(activity).receiveResult(search, 331, null);
        // Feeding the result back makes the team tab reload, now listing the invitation as
        // pending.
        waitFor(() -> screenText(team).contains("李秀英") && screenText(team).contains("待接受"));
    }

    @Test
    public void invitesDoctorsIntoAGroupChat() throws Exception {
        Doctor me = login(DOCTOR, true);
        Doctor other = login(OTHER_DOCTOR, false);
        String session = null;
        // Takes the session of the logged-in doctor; if several rows match, the last one wins, and
        // if none match, session stays null and the equals call below throws.
        for (Map<String, Object> s : server.store().rows("session")) {
            if (me.iuid.equals(s.get("doctorid"))) {
                session = (String) s.get("session_id");
            }
        }
        // The isChat extra switches the search screen to chat mode, where finishing returns a
        // different result code together with the session id.
        Intent intent = new Intent().putExtra("isChat", true).putExtra("session_id", session);
        intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), MyDoctorTeamSearchActivity.class.getName());
        MyDoctorTeamSearchActivity searching = Robolectric.buildActivity(MyDoctorTeamSearchActivity.class, intent).setup().get();
        waitFor(() -> text(searching).contains("李秀英"));
        row(doctors(searching), 0).findViewById(R.id.cb_item_doctor_team_search).performClick();
        searching.findViewById(R.id.tv_sele_team).performClick();
        waitFor(searching::isFinishing);

        assertEquals(335, shadowOf(searching).getResultCode());
        assertEquals(session, shadowOf(searching).getResultIntent().getStringExtra("session_id"));
        boolean noted = false;
        for (Map<String, Object> m : server.store().rows("chat")) {
            // The OR accumulates over every chat row, so any single row with the invitation note
            // for this session is enough.
            noted |= session.equals(m.get("session_id")) && String.valueOf(m.get("chat_note")).contains("邀请李秀英加入了群聊");
        }
        assertTrue(noted);
        // The first chat_group row's users list holds just the invited doctor, not the inviter.
        assertEquals(List.of(other.iuid), server.store().rows("chat_group").get(0).get("users"));
    }
}
