/*
 * Tests CenterManager's publish and subscribe queue under Robolectric. Each test queues tasks
 * whose callbacks, built by record, add a line naming the job and its outcome to a blocking queue.
 * The test then polls that queue, waiting up to five seconds per line, so the order of the lines
 * shows the order in which the tasks reached their callbacks. Before each test the manager gets a
 * new local user and engine, and after each test the engine leaves its room.
 */
package cn.rongcloud.rtc.center;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.user.LocalUser;

import com.example.doctorclient.util.RongIMUtil.RongRoomUtil;
import com.example.doctorclient.util.data.MySp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * CenterManager's publish/subscribe queue: a task that fails reaches its callback once, and the
 * queue goes on to the next task; a publish in a room binds its tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
    /**
     * getInstance returns the shared manager, so newEngine resets its user and engine before every
     * test.
     */
    private final CenterManager manager = CenterManager.getInstance();
    /**
     * poll with a timeout returns null when no line arrives within five seconds, and that null
     * then fails the equality check.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Before
    public void newEngine() {
        manager.setLocalUser(new LocalUser("doctor1"));
        manager.initEngine("doctor1");
    }

    @After
    public void leave() {
        RCRTCEngine.getInstance().leaveRoom(null);
    }

    /** Joins a room through the app's door, as doctor1. */
    private LocalUser join() {
        Context app = RuntimeEnvironment.getApplication();
        MySp.setRoogUserId(app, "doctor1");
        RongRoomUtil.getInstance().connectToRoom(app, null, "room1", "doctor1", false, false, null);
        // Returns the engine's local user after the join, so a test can read its media params and,
        // after publishing, its published params.
        return RCRTCEngine2.getInstance().getLocalUser();
    }

    private LeaveCallback record(String job) {
        return new LeaveCallback() {
            @Override
            public void onSuccess() {
                results.add(job + " ok");
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                results.add(job + " " + code);
            }
        };
    }

    @Test
    public void aPublishOutsideARoomFailsAndTheNextTaskRuns() throws Exception {
        StreamInfo stream = new StreamInfo("doctor2_RongCloudRTC", RCRTCMediaType.VIDEO, "RongCloudRTC", "");
        // No room has been joined, so the publish fails with NotInRoom, and the subscribe queued
        // behind it must still run and succeed.
        manager.publishStreams(false, false, List.of(new MediaParams(RCRTCMediaType.AUDIO, "RongCloudRTC")), record("publish"), null);
        manager.subscribe(List.of(stream), record("subscribe"));

        assertEquals("publish " + RTCErrorCode.RongRTCCodeNotInRoom, results.poll(5, SECONDS));
        assertEquals("subscribe ok", results.poll(5, SECONDS));
        assertEquals(SubscribeState.SUBSCRIBED, stream.getState());
    }

    @Test
    public void aFailedNegotiationRollsBackAndTheNextTaskRuns() throws Exception {
        StreamInfo stream = new StreamInfo("doctor2_RongCloudRTC", RCRTCMediaType.VIDEO, "RongCloudRTC", "");
        // release removes the connection before anything is queued, so both the subscribe and the
        // unsubscribe fail with ConnectionIsNull, and the stream stays at INIT instead of reaching
        // SUBSCRIBED.
        manager.release();
        manager.subscribe(List.of(stream), record("subscribe"));
        manager.unsubscribeStreams(List.of(stream), record("unsubscribe"));

        assertEquals("subscribe " + RTCErrorCode.RongRTCCodeRTCConnectionIsNull, results.poll(5, SECONDS));
        assertEquals("unsubscribe " + RTCErrorCode.RongRTCCodeRTCConnectionIsNull, results.poll(5, SECONDS));
        assertEquals(SubscribeState.INIT, stream.getState());
    }

    @Test
    public void aPublishInARoomBindsOneResourcePerTrack() throws Exception {
        LocalUser user = join();
        manager.publishStreams(false, false, user.getMediaParams(), record("publish"), null);

        assertEquals("publish ok", results.poll(5, SECONDS));
        // The user's media params lead to two published params, and the first one's stream id is
        // the user id followed by _RongCloudRTC.
        assertEquals(2, user.getPublishedParams().size());
        assertEquals("doctor1_RongCloudRTC", user.getPublishedParams().get(0).getStreamId());
    }

    @Test
    public void aPublishAfterLeavingFailsOnce() throws Exception {
        StreamInfo stream = new StreamInfo("doctor2_RongCloudRTC", RCRTCMediaType.VIDEO, "RongCloudRTC", "");
        LocalUser user = join();
        // leave calls the same leaveRoom as the teardown, so the later publish and subscribe find
        // no connection.
        leave();
        manager.publishStreams(false, false, user.getMediaParams(), record("publish"), null);
        manager.subscribe(List.of(stream), record("subscribe"));

        assertEquals("publish " + RTCErrorCode.RongRTCCodeRTCConnectionIsNull, results.poll(5, SECONDS));
        assertEquals("subscribe " + RTCErrorCode.RongRTCCodeRTCConnectionIsNull, results.poll(5, SECONDS));
    }
}
