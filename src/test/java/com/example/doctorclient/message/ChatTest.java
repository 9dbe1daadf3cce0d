package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.message.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class ChatTest extends MessageTestBase {

    private MessageDetailActivity openChat(String session) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("session_id", session)
                .putExtra("touserName", "张伟");
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void doctorReadsAndAnswersThePatient() throws Exception {
        login(DOCTOR);
        String session = sessionOf("P1001");
        MessageDetailActivity activity = openChat(session);
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> screenText(root).contains("早上起床时头有点晕。"));
        assertTrue(screenText(root).contains("问诊中"));

        ((EditText) activity.findViewById(R.id.edit_direct)).setText("建议低盐饮食，按时服药。");
        EditText input = activity.findViewById(R.id.edit_direct);
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> input.getText().length() == 0 && screenText(root).contains("建议低盐饮食，按时服药。"));
        Map<String, Object> sent = null;
        for (Map<String, Object> m : server.store().rows("chat")) {
            if ("建议低盐饮食，按时服药。".equals(m.get("chat_note"))) {
                sent = m;
            }
        }
        assertEquals(iuid, sent.get("from_userid"));
        assertEquals("U1001", sent.get("to_userid"));

        // Opening the chat read the patient's messages; 刘芳's stay unread.
        JSONArray heads = call("api/q1/chat/find-ask-chat-heads", "{\"page\":1,\"size\":10}").getJSONArray("data");
        for (int i = 0; i < heads.size(); i++) {
            JSONObject head = heads.getJSONObject(i);
            assertEquals(head.getString("to_user_name"), "张伟".equals(head.getString("to_user_name")) ? 0 : 1, head.getIntValue("read_num"));
        }
    }

    @Test
    public void endedConsultationTakesNoMoreMessages() throws Exception {
        login(DOCTOR);
        String session = sessionOf("P1001");
        MessageDetailActivity activity = openChat(session);
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> screenText(root).contains("结束问诊"));
        activity.findViewById(R.id.tv_end_session).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screenText(root).contains("本次问诊已结束"));
        assertTrue(screenText(root).contains("问诊已结束"));
        assertEquals(View.GONE, activity.findViewById(R.id.send_ll).getVisibility());

        JSONObject refused = call("api/q1/chat/doctor", "{\"the_class\":1,\"session_id\":\"" + session + "\",\"chat_note\":\"还在吗\"}");
        assertEquals(-1, refused.getIntValue("code"));
        assertEquals("问诊已结束，无法发送消息", refused.getString("msg"));
        for (Map<String, Object> ask : server.store().rows("ask")) {
            if (session.equals(ask.get("session_id"))) {
                assertEquals("2", Store.text(ask.get("ask_flag")));
            }
        }
    }

    @Test
    public void refusedSendShowsTheServerMessage() throws Exception {
        login(DOCTOR);
        MessageDetailActivity activity = openChat(sessionOf("P1003"));
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> screenText(root).contains("想复诊开药"));
        // 陈明's consultation has ended: the screen hides the input, and the server refuses a send.
        assertEquals(View.GONE, activity.findViewById(R.id.send_ll).getVisibility());
        ((EditText) activity.findViewById(R.id.edit_direct)).setText("您好");
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "问诊已结束，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
