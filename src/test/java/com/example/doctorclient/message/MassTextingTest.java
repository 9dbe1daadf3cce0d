/*
 * Tests group messaging. Picking two patients and sending one note must create one chat row per
 * chosen patient, each in its own session. A name search must end with only the matching patient
 * listed, even when two searches are typed one after the other.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.ui.message.MassTextingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MassTextingTest extends MessageTestBase {

    @Test
    public void groupMessageReachesEachChosenPatientOnce() throws Exception {
        login(DOCTOR);
        MassTextingActivity activity = Robolectric.buildActivity(MassTextingActivity.class).setup().visible().get();
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> screenText(root).contains("张伟") && screenText(root).contains("刘芳"));
        RecyclerView list = activity.findViewById(R.id.rl_user_list);
        // The first two rows are taken as the two seeded patients; idling between clicks lets the
        // first selection settle before the second.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        // The confirm button shows the number picked in parentheses, so two picks read "确定(2)".
        waitFor(() -> "确定(2)".equals(((TextView) activity.findViewById(R.id.tv_sure)).getText().toString()));

        activity.findViewById(R.id.tv_sure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_masstext_note)).setText("天气转凉，请注意保暖。");
        dialog.findViewById(R.id.tv_masstext_send).performClick();
        // The activity finishes once the send has gone through, so the check on the store starts
        // after that.
        waitFor(activity::isFinishing);

        List<Object> sessions = new ArrayList<>();
        for (Map<String, Object> m : server.store().rows("chat")) {
            if ("天气转凉，请注意保暖。".equals(m.get("chat_note"))) {
                sessions.add(m.get("session_id"));
            }
        }
        // Two rows and two distinct session ids mean each chosen patient got the note exactly
        // once.
        assertEquals(2, sessions.size());
        assertEquals(2, sessions.stream().distinct().count());
    }

    @Test
    public void searchListsOnlyTheMatchingPatients() throws Exception {
        login(DOCTOR);
        MassTextingActivity activity = Robolectric.buildActivity(MassTextingActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rl_user_list);
        waitFor(() -> screenText(list).contains("张伟"));
        // Typed in two steps: the reply to "刘" must not be listed beside the one to "刘芳".
        ((EditText) activity.findViewById(R.id.ed_masstext)).setText("刘");
        ((EditText) activity.findViewById(R.id.ed_masstext)).setText("刘芳");
        waitFor(() -> !screenText(list).contains("张伟"));
        // Outstanding replies are drained and the looper idled, so a late reply to the first
        // search would already be on screen before counting.
        waitForReplies();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter count and the child count are both checked, so an extra row appended by
        // either reply would fail the test.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
        assertEquals(true, screenText(list).contains("刘芳"));
    }
}
