/*
 * Checks that a team invitation stored for the logged-in doctor pops up when the patients tab is
 * opened, and that accepting it is recorded. The test keeps DOCTOR's iuid as the captain, then
 * logs in as OTHER_DOCTOR so that iuid becomes the invitee. It adds the corps row straight into
 * the server store before building MainActivity, then confirms the dialog and polls the row's
 * normal_flag.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.message.MessageListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

public class TeamInvitationTest extends MessageTestBase {

    @Test
    public void invitationShownOnPatientsTabIsAccepted() throws Exception {
        login(DOCTOR);
        // login overwrites iuid, so the captain's id is kept before switching users.
        String captain = iuid;
        login(OTHER_DOCTOR);
        Map<String, Object> invitation = new LinkedHashMap<>();
        invitation.put("id", "c1");
        invitation.put("captain_id", captain);
        invitation.put("doctor_id", iuid);
        invitation.put("normal_flag", 0);
        // The store holds this same map, so the accept can later be observed by polling
        // invitation's normal_flag.
        server.store().table("corps").add(invitation);

        // These positions are static and outlive earlier tests, so both are reset to the first tab
        // before the main screen is built.
        MainActivity.Position = 0;
        MessageListFragment.Position = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.tv_main_patient).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title names the captain from the seed data.
        assertEquals("王建国医生邀请您加入TA的医生团队", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Accepting sets normal_flag to 1; a later not_accept on the same invitation then answers
        // code -1.
        waitFor(() -> "1".equals(Store.text(invitation.get("normal_flag"))));
        // Answered once: a second answer is refused.
        assertEquals(-1, call("api/q1/corps/not_accept?corps_id=c1", null).getIntValue("code"));
    }
}
