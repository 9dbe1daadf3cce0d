/*
 * Verifies that picking a video meeting from the selection screen sends it into a chat session. A
 * videoroom row owned by the logged-in doctor is seeded, and the screen is opened with the session
 * id and the receiving user. The first listed room is tapped. The server's chat table is then
 * searched for the class-7 message carrying that room.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.example.doctorclient.R;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.message.SelectVideoConsultationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

public class VideoMeetingInviteTest extends MessageTestBase {

    @Test
    public void tappedMeetingIsSentIntoTheChat() throws Exception {
        login(DOCTOR);
        // The room belongs to the logged-in doctor through userid, so the selection screen lists
        // it.
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("roomid", "880001");
        room.put("title", "高血压病例讨论");
        room.put("create_name", "王建国");
        room.put("userid", iuid);
        room.put("password", "1234");
        room.put("type", "huiyi");
        server.store().table("videoroom").add(room);
        String session = sessionOf("P1001");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectVideoConsultationActivity.class)
                .putExtra("session_id", session)
                .putExtra("touserid", "U1001");
        SelectVideoConsultationActivity activity = Robolectric.buildActivity(SelectVideoConsultationActivity.class, intent).setup().visible().get();
        View root = activity.findViewById(android.R.id.content);
        // The room number line confirms the seeded room has loaded before its row is tapped.
        waitFor(() -> screenText(root).contains("会议房号： 880001"));
        RecyclerView list = activity.findViewById(R.id.rl_videoconsulta_recyclerView);
        // Tapping the first row sends the meeting and closes the screen with result code 2.
        list.getChildAt(0).performClick();
        waitFor(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());

        Map<String, Object> message = null;
        // Keeps the last chat row whose the_class is 7, so with several such rows the newest
        // appended one is checked.
        for (Map<String, Object> m : server.store().rows("chat")) {
            if ("7".equals(Store.text(m.get("the_class")))) {
                message = m;
            }
        }
        // The message must belong to this session and carry the room number in extendObj.
        assertEquals(session, message.get("session_id"));
        assertEquals("880001", ((Map<?, ?>) message.get("extendObj")).get("roomid"));
    }
}
