/*
 * Tests the patients tab of MainActivity. MessageListFragment holds one MessageFragment page per
 * consultation status in its child fragment manager, told apart by their "index" argument. page
 * finds a page, and text reads its screen, returning empty text while a page does not exist yet so
 * the waits keep polling. A second test checks the server's label filter on chat heads through the
 * API.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.doctorclient.R;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.message.MessageFragment;
import com.example.doctorclient.ui.message.MessageListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MessageListTest extends MessageTestBase {

    /**
     * Searches each MessageListFragment's child fragments; null when no page has the index yet.
     */
    private static MessageFragment page(MainActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageListFragment) {
                List<Fragment> pages = f.getChildFragmentManager().getFragments();
                for (Fragment p : pages) {
                    if (p instanceof MessageFragment && p.getArguments().getInt("index") == index) {
                        return (MessageFragment) p;
                    }
                }
            }
        }
        return null;
    }

    private static String text(MainActivity activity, int index) {
        MessageFragment page = page(activity, index);
        // Empty text instead of an exception lets waitFor retry until the page and its view exist.
        return page == null || page.getView() == null ? "" : screenText(page.getView());
    }

    @Test
    public void patientsTabListsConsultationsByStatusAndSearchesByName() throws Exception {
        login(DOCTOR);
        // Both Position fields are static and so persist between tests in one JVM; resetting them
        // opens the first tab and page.
        MainActivity.Position = 0;
        MessageListFragment.Position = 0;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.tv_main_patient).performClick();

        waitFor(() -> text(activity, 0).contains("张伟") && text(activity, 0).contains("刘芳") && text(activity, 0).contains("陈明"));
        assertTrue(text(activity, 0).contains("早上起床时头有点晕。"));
        // Each status page holds only its consultations: 待接诊 刘芳, 已结束 陈明.
        waitFor(() -> text(activity, 1).contains("刘芳") && text(activity, 3).contains("陈明"));
        assertFalse(text(activity, 1).contains("张伟"));
        assertFalse(text(activity, 3).contains("刘芳"));
        // Each status counter shows 1, matching one consultation on each of those pages.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_number2)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_number3)).getText().toString());
        // Load-more waits for a scroll to the end of a list.
        assertFalse(ShadowToast.showedToast("没有更多数据"));

        // Replies to the first loads are drained before typing, so none can arrive late and
        // overwrite the search result.
        waitForReplies();
        ((EditText) activity.findViewById(R.id.messagelist_search_editor)).setText("刘");
        waitFor(() -> !text(activity, 0).contains("张伟") && text(activity, 0).contains("刘芳"));
    }

    @Test
    public void labelFilterKeepsOnlyPatientsOnTheLabel() throws Exception {
        login(DOCTOR);
        // The new label's id comes back as data and is then passed in the chat-heads filter list.
        String id = call("api/qu1/patient-lable/add", "{\"label_name\":\"高血压\",\"patienids\":[\"P1001\"]}").getString("data");
        com.alibaba.fastjson.JSONObject reply = call("api/q1/chat/find-ask-chat-heads", "{\"lables\":[\"" + id + "\"],\"page\":1,\"size\":10}");
        assertEquals(1, reply.getJSONArray("data").size());
        assertEquals("张伟", reply.getJSONArray("data").getJSONObject(0).getString("to_user_name"));
    }
}
