/*
 * Drives the live-room and meeting screens under Robolectric against the test server of
 * ServerTest. Each test first seeds rooms over HTTP as a doctor session, and only then logs the
 * app in and opens a screen, so that screen's first load already sees those rooms. Tests then
 * click through activities and dialogs and wait on the server store's videoroom rows, the
 * adapters' item counts or the latest toast. The session and room helpers post straight to the API
 * with a token header and leave the app's own login alone. fillRoom is the one step that goes
 * through the create form.
 */
package com.example.doctorclient.video;

import static com.example.doctorclient.video.VideoTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.ui.home.CreateConsultsActivity;
import com.example.doctorclient.ui.home.JoinVideoConferenceActivity;
import com.example.doctorclient.ui.home.LiveVideoActivity;
import com.example.doctorclient.ui.home.MyMeetLiveActivity;
import com.example.doctorclient.ui.home.VideoConsultationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.engine.RoomImpl;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Live rooms and video meetings: create, list, resume or close, delete, and join by number.
 */
public class MeetingTest extends ServerTest {

    /**
     * One client serves every helper and every doctor, because each request carries its own token
     * header.
     */
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void grantRoomPermissions() {
        // Runs before every test, so the room screens can go on to join without asking. The camera
        // test then denies CAMERA on top of this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
    }

    private String post(String token, String path, FormBody form) throws Exception {
        // Answers the raw body text. The session and room helpers parse it as JSON only where they
        // need a field.
        try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + path)
                .header("token", token).post(form).build()).execute()) {
            return response.body().string();
        }
    }

    /** Another doctor's session, made through the SMS login without touching the app's. */
    private String session(String phone) throws Exception {
        // Sent with an empty token and its answer is ignored. It is needed only so the server
        // store holds a code for the phone, which the next line reads back.
        post("", "api/v1/Account/sendSms", new FormBody.Builder().add("phone", phone).build());
        // Same login body as TeamTestBase.login: the SMS code just issued, doc_or_user 1 and
        // the_class 0.
        String login = "{\"phone\":\"" + phone + "\",\"code\":\"" + server.store().sentCode(phone) + "\",\"doc_or_user\":1,\"the_class\":0}";
        try (Response response = http.newCall(new Request.Builder().url(server.baseUrl() + "api/v1/Account/Login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), login)).build()).execute()) {
            // Only data.token is kept, because every later post is authorised by that token alone.
            return JSON.parseObject(response.body().string()).getJSONObject("data").getString("token");
        }
    }

    /** A room of that type ("live" or "huiyi") made by that session; answers its room number. */
    private String room(String token, String type, String title, String publicFlag) throws Exception {
        // The server first hands out a fresh room number in data, and addVideoRoom2 then stores a
        // room under that number. The password is always 1234, which
        // joiningByNumberChecksThePassword depends on: 0000 is refused and 1234 gets past the
        // check.
        String roomid = JSON.parseObject(post(token, "api/v1/Videomeet/newRoomid", new FormBody.Builder().build())).getString("data");
        post(token, "api/v1/Videomeet/addVideoRoom2", new FormBody.Builder().add("roomid", roomid).add("password", "1234")
                .add("img", "").add("title", title).add("public_flag", publicFlag).add("type", type).build());
        // The answer of addVideoRoom2 is not read. Tests check the videoroom rows instead.
        return roomid;
    }

    /**
     * Shorthand for a room of type huiyi, the meeting kind.
     */
    private String meeting(String token, String title, String publicFlag) throws Exception {
        return room(token, "huiyi", title, publicFlag);
    }

    private CreateConsultsActivity fillRoom(CreateConsultsActivity create, String title) throws Exception {
        TextView number = create.findViewById(R.id.tv_conuslts_room_hint);
        // Waits until the form shows an eight-digit room number, so the room is submitted with a
        // number already fetched. The visitor code 6688 set below is what the first test finds
        // stored as the room's password.
        waitFor(() -> number.getText().toString().matches("\\d{8}"));
        ((EditText) create.findViewById(R.id.et_subject_matter)).setText(title);
        ((EditText) create.findViewById(R.id.et_visitor_code)).setText("6688");
        // This click is VideoTest.click, so the main looper runs before the view is clicked.
        click(create.findViewById(R.id.tv_done_creat));
        return create;
    }

    @Test
    public void liveIsCreatedFromMyMeetingsThenResumedOrClosed() throws Exception {
        // From the catalogue, the create icon leads to the doctor's own rooms. In that dialog,
        // tv_initiate_live picks the live form, whose text contains 创建直播.
        login("13800138000");
        LiveVideoActivity catalogue = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        click(catalogue.findViewById(R.id.ig_video_create));
        MyMeetLiveActivity mine = open(catalogue, MyMeetLiveActivity.class);
        // tv_hint becoming visible is taken as the sign that the first load of the rooms screen
        // has finished.
        waitFor(() -> mine.findViewById(R.id.tv_hint).isShown());

        click(mine.findViewById(R.id.ig_video_create));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_initiate_live));
        CreateConsultsActivity create = open(mine, CreateConsultsActivity.class);
        assertTrue(screenText(create.getWindow().getDecorView()).contains("创建直播"));
        fillRoom(create, "高血压科普直播");
        waitFor(create::isFinishing);
        // The store is empty before this test, so row 0 is the live just created. The toast that
        // follows carries its room number.
        Map<String, Object> room = server.store().rows("videoroom").get(0);
        assertEquals("live", room.get("type"));
        assertEquals("6688", room.get("password"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains((String) room.get("roomid")));

        waitFor(() -> mine.findViewById(R.id.ll_mylive).isShown());
        assertTrue(screenText(mine.findViewById(R.id.ll_mylive)).contains("高血压科普直播"));
        // Tapping the own live asks what to do. The negative button is the close choice here: the
        // videoroom row disappears and the live panel is hidden.
        click(mine.findViewById(R.id.ll_mylive));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> server.store().rows("videoroom").isEmpty());
        waitFor(() -> !mine.findViewById(R.id.ll_mylive).isShown());
    }

    @Test
    public void deletingTheLastMeetingEmptiesTheListBesideALive() throws Exception {
        // A live and a meeting are seeded for the same doctor. The live is shown in the ll_mylive
        // panel, not in the list, so list row 0 is the meeting.
        String me = session("13800138000");
        room(me, "live", "高血压科普直播", "1");
        meeting(me, "心内科晨会", "0");
        login("13800138000");
        MyMeetLiveActivity mine = Robolectric.buildActivity(MyMeetLiveActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rl_recyclerView);
        click(VideoTest.row(list, 0).findViewById(R.id.tv_dele_room));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // After the delete, only the live is left in the store. The list is then empty, but the
        // live panel stays visible.
        waitFor(() -> server.store().rows("videoroom").size() == 1);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(mine.findViewById(R.id.ll_mylive).isShown());
    }

    @Test
    public void aSecondLiveIsRefusedWithTheServersMessage() throws Exception {
        room(session("13800138000"), "live", "第一场", "1");
        login("13800138000");
        // With isTypes true, CreateConsultsActivity opens as a live form. The server refuses a
        // second live for the same doctor, so the toast shows its message, the form stays open and
        // the store keeps a single row.
        Intent live = new Intent(RuntimeEnvironment.getApplication(), CreateConsultsActivity.class).putExtra("isTypes", true);
        CreateConsultsActivity second = fillRoom(Robolectric.buildActivity(CreateConsultsActivity.class, live).setup().get(), "第二场");
        waitFor(() -> "您已有直播间，请先关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(1, server.store().rows("videoroom").size());
    }

    @Test
    public void meetingRoomsListOwnAndPublicOnesToJoinOrDelete() throws Exception {
        String other = session("13900139000");
        // The other doctor seeds a public meeting (flag 1) and a private one (flag 0). Only the
        // public one is listed, so the count is 1.
        String open = meeting(other, "内分泌病例讨论", "1");
        meeting(other, "科室内部会", "0");
        login("13800138000");
        LiveVideoActivity catalogue = Robolectric.buildActivity(LiveVideoActivity.class).setup().get();
        catalogue.findViewById(R.id.tv_video_meeting).performClick();
        VideoConsultationActivity rooms = open(catalogue, VideoConsultationActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rl_videoconsulta_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        click(rooms.findViewById(R.id.ll_creat));
        CreateConsultsActivity create = fillRoom(open(rooms, CreateConsultsActivity.class), "心内科晨会");
        waitFor(create::isFinishing);
        // Rows keep insertion order, so index 2 is the meeting this doctor just created after the
        // two seeded ones. The list shows it first, before the other doctor's public room, and
        // only the own row shows tv_dele.
        String own = (String) server.store().rows("videoroom").get(2).get("roomid");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(screenText(VideoTest.row(list, 0)).contains(own));
        assertTrue(screenText(VideoTest.row(list, 1)).contains(open));
        assertFalse(VideoTest.row(list, 1).findViewById(R.id.tv_dele).isShown());

        // Tapping someone else's room opens the join form with its number filled in.
        VideoTest.row(list, 1).performClick();
        JoinVideoConferenceActivity join = open(rooms, JoinVideoConferenceActivity.class);
        assertEquals(open, ((EditText) join.findViewById(R.id.et_conuslts_name)).getText().toString());

        // The toast is reset so the wait below cannot match an older toast. Tapping the own room
        // tries to join at once, and the RTC layer answers that the service is unavailable.
        ShadowToast.reset();
        VideoTest.row(list, 0).performClick();
        waitFor(() -> ("房间 " + own + "：音视频服务暂不可用").equals(ShadowToast.getTextOfLatestToast()));

        click(VideoTest.row(list, 0).findViewById(R.id.tv_dele));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Deleting the own room brings the list back to one row, and the other doctor's two rooms
        // remain in the store.
        assertEquals(2, server.store().rows("videoroom").size());
    }

    @Test
    public void anInterruptedPermissionRequestAsksForTheCameraInsteadOfJoining() throws Exception {
        meeting(session("13800138000"), "心内科晨会", "0");
        login("13800138000");
        // CAMERA is denied, so tapping the room starts a permission request. The result is then
        // delivered by hand with request code 0 and empty arrays, and the screen must name CAMERA
        // in its toast instead of joining.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        VideoConsultationActivity rooms = Robolectric.buildActivity(VideoConsultationActivity.class).setup().get();
        VideoTest.row(rooms.findViewById(R.id.rl_videoconsulta_recyclerView), 0).performClick();
        // The system answers an interrupted request with empty arrays.
        rooms.onRequestPermissionsResult(0, new String[0], new int[0]);
        waitFor(() -> "请在设置中开启权限：android.permission.CAMERA，以便正常使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void joiningByNumberChecksThePassword() throws Exception {
        // The other doctor's private meeting has password 1234, from room. The code 0000 is
        // rejected by the password check, while 1234 gets through to the RTC engine, which answers
        // that the service is unavailable.
        String room = meeting(session("13900139000"), "内分泌病例讨论", "0");
        login("13800138000");
        JoinVideoConferenceActivity join = Robolectric.buildActivity(JoinVideoConferenceActivity.class).setup().get();
        ((EditText) join.findViewById(R.id.et_conuslts_name)).setText(room);
        ((EditText) join.findViewById(R.id.et_visitor_code)).setText("0000");
        click(join.findViewById(R.id.tv_join_conference));
        waitFor(() -> "房间密码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) join.findViewById(R.id.et_visitor_code)).setText("1234");
        click(join.findViewById(R.id.tv_join_conference));
        waitFor(() -> ("房间 " + room + "：音视频服务暂不可用").equals(ShadowToast.getTextOfLatestToast()));
        // The room is joined through the RTC engine.
        assertEquals(room, ((RoomImpl) RCRTCEngine.getInstance().getRoom()).getRoomId());
    }
}
