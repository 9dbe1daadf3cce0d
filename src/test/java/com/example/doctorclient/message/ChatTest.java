/*
 * Drives the doctor's chat screen in Robolectric against the test server and checks the server's
 * tables as well as the screen. The first test checks that a sent message is stored with the right
 * sender and recipient, and that opening a chat marks only that patient's messages read. The next
 * two check that an ended consultation hides the input, and that the server refuses sends with a
 * message the screen shows as a toast. The last test checks that the chat socket carries pushes
 * both ways. Each chat test logs in, finds the session by patient id, opens the chat and waits for
 * the seed messages before it acts.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.view.View;
import android.widget.EditText;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.doctorclient.R;
import com.example.doctorclient.server.Store;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.util.WsStatus;
import com.example.doctorclient.ui.message.MessageDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class ChatTest extends MessageTestBase {

    @Test
    public void doctorReadsAndAnswersThePatient() throws Exception {
        // Login fills the base class's token and iuid; the iuid is the sender expected on the
        // stored message below.
        login(DOCTOR);
        String session = sessionOf("P1001");
        MessageDetailActivity activity = openChat(session);
        View root = activity.findViewById(android.R.id.content);
        // Waiting for a seed message first makes sure the history has loaded before anything is
        // typed, so the two replies cannot interleave.
        waitFor(() -> screenText(root).contains("早上起床时头有点晕。"));
        assertTrue(screenText(root).contains("问诊中"));

        ((EditText) activity.findViewById(R.id.edit_direct)).setText("建议低盐饮食，按时服药。");
        // The field is fetched after the text is set so the wait below can see it emptied, which
        // marks the send as finished.
        EditText input = activity.findViewById(R.id.edit_direct);
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> input.getText().length() == 0 && screenText(root).contains("建议低盐饮食，按时服药。"));
        Map<String, Object> sent = null;
        // The loop does not stop at a match, so the last chat row with this note is the one
        // checked.
        for (Map<String, Object> m : server.store().rows("chat")) {
            if ("建议低盐饮食，按时服药。".equals(m.get("chat_note"))) {
                sent = m;
            }
        }
        // The sender is the doctor's iuid from login; the recipient is the patient's user id
        // U1001, not the patient id P1001 used to find the session.
        assertEquals(iuid, sent.get("from_userid"));
        assertEquals("U1001", sent.get("to_userid"));

        // Opening the chat read the patient's messages; 刘芳's stay unread.
        JSONArray heads = call("api/q1/chat/find-ask-chat-heads", "{\"page\":1,\"size\":10}").getJSONArray("data");
        for (int i = 0; i < heads.size(); i++) {
            JSONObject head = heads.getJSONObject(i);
            // The patient's name is the assertion message. The chat just opened expects read_num
            // 0, and every other head expects 1, since its messages stay unread.
            assertEquals(head.getString("to_user_name"), "张伟".equals(head.getString("to_user_name")) ? 0 : 1, head.getIntValue("read_num"));
        }
    }

    @Test
    public void endedConsultationTakesNoMoreMessages() throws Exception {
        login(DOCTOR);
        String session = sessionOf("P1001");
        MessageDetailActivity activity = openChat(session);
        View root = activity.findViewById(android.R.id.content);
        // The end button's label is awaited so the click lands on a loaded screen.
        waitFor(() -> screenText(root).contains("结束问诊"));
        activity.findViewById(R.id.tv_end_session).performClick();
        // Ending only takes effect once the confirm button in the dialog that pops up is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> screenText(root).contains("本次问诊已结束"));
        assertTrue(screenText(root).contains("问诊已结束"));
        assertEquals(View.GONE, activity.findViewById(R.id.send_ll).getVisibility());

        // The send goes straight to the API because the screen hides the input, so this checks the
        // server's own refusal.
        JSONObject refused = call("api/q1/chat/doctor", "{\"the_class\":1,\"session_id\":\"" + session + "\",\"chat_note\":\"还在吗\"}");
        assertEquals(-1, refused.getIntValue("code"));
        assertEquals("问诊已结束，无法发送消息", refused.getString("msg"));
        for (Map<String, Object> ask : server.store().rows("ask")) {
            if (session.equals(ask.get("session_id"))) {
                // The flag is compared as text, and every ask row of this session must carry "2"
                // once it has ended.
                assertEquals("2", Store.text(ask.get("ask_flag")));
            }
        }
    }

    @Test
    public void refusedSendShowsTheServerMessage() throws Exception {
        login(DOCTOR);
        // P1003's consultation is seeded as already ended.
        MessageDetailActivity activity = openChat(sessionOf("P1003"));
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> screenText(root).contains("想复诊开药"));
        // 陈明's consultation has ended: the screen hides the input, and the server refuses a send.
        assertEquals(View.GONE, activity.findViewById(R.id.send_ll).getVisibility());
        ((EditText) activity.findViewById(R.id.edit_direct)).setText("您好");
        // performClick still fires on a view inside the hidden row, so the send reaches the server
        // and its refusal comes back as a toast.
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> "问诊已结束，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatSocketRelaysPushesBetweenTheTwoSides() throws Exception {
        login(DOCTOR);
        // Building MainActivity makes the app open its own socket, and its static wsStatus field
        // is read by reflection until it reports a connection.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView toDo = main.findViewById(R.id.tv_toitems);
        waitFor(() -> !toDo.getText().toString().isEmpty());
        // The to-do text is recorded now so that a later change shows the home tab has reloaded.
        String before = toDo.getText().toString();
        waitFor(() -> (int) ReflectionHelpers.getStaticField(MainActivity.class, "wsStatus") == WsStatus.CONNECT_SUCCESS);
        // The patient's side: a session of 张伟's own, and the socket that the version check hands it.
        Store.Account patient = new Store.Account();
        patient.iuid = "U1001";
        // The token is swapped for a session of U1001's only for the version call, so the socket
        // address it returns belongs to the patient. It is restored so the later calls run as the
        // doctor.
        String doctorToken = token;
        token = server.store().openSession(patient);
        String address = call("index/getVersion", null).getJSONObject("data").getString("websocket");
        token = doctorToken;
        // A blocking queue hands texts from OkHttp's listener thread to the test thread, where
        // poll can wait for them.
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // The one-element array lets the listener set a flag that the waitFor lambda can read.
        boolean[] open = {false};
        WebSocket patientSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(address).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, okhttp3.Response response) {
                open[0] = true;
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                received.add(text);
            }
        });
        waitFor(() -> open[0]);

        MessageDetailActivity chat = openChat(sessionOf("P1001"));
        View root = chat.findViewById(android.R.id.content);
        waitFor(() -> screenText(root).contains("早上起床时头有点晕。"));
        EditText input = chat.findViewById(R.id.edit_direct);
        input.setText("请按时测量血压。");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> input.getText().length() == 0);
        String sentId = null;
        String fromPatient = null;
        // One pass picks out the id of the doctor's new message and the id of a message sent by
        // U1001; for the patient's messages, the last row seen wins.
        for (Map<String, Object> m : server.store().rows("chat")) {
            if ("请按时测量血压。".equals(m.get("chat_note"))) {
                sentId = Store.text(m.get("iuid"));
            } else if ("U1001".equals(m.get("from_userid"))) {
                fromPatient = Store.text(m.get("iuid"));
            }
        }
        // The patient's socket waits up to five seconds and expects its first push to name the
        // doctor's new message.
        JSONObject push = JSONObject.parseObject(received.poll(5, TimeUnit.SECONDS));
        assertEquals("chat", push.getString("type"));
        assertEquals(sentId, push.getString("iuid"));

        // The patient's push reaches the doctor's app, whose home tab reloads: the chat has read 张伟's messages.
        patientSocket.send("{\"type\":\"chat\",\"iuid\":\"" + fromPatient + "\"}");
        waitFor(() -> !before.equals(toDo.getText().toString()));
        // Code 1000 is WebSocket's normal closure.
        patientSocket.close(1000, null);
    }
}
