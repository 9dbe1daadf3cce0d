/*
 * Publishes and unpublishes local media, subscribes to remote streams and live URLs, and
 * renegotiates the media connection after a disconnect or a network change. One shared instance
 * owns the MediaEngine built in initEngine. The task classes in this package read its room id,
 * local user, engine and releasing flag through package-private fields. The publish, unpublish,
 * subscribe and unsubscribe entry points check or report their input, then wrap the work in a Task
 * run by TaskExecutor. The engine or IM callbacks that follow update stream states, notify the
 * caller and call finish(). setUserResource instead sends the resource list to the IM server
 * directly.
 */
package cn.rongcloud.rtc.center;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.api.report.ReportUserInfo;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.callback.LiveInfoCallback;
import cn.rongcloud.rtc.callback.SubscribeCallback;
import cn.rongcloud.rtc.callback.UserDataCallback;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.center.local.RtcCore;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.IceCandidate;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.VideoSink;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.listener.EngineListener;
import cn.rongcloud.rtc.media.MediaEngine;
import cn.rongcloud.rtc.media.NetState;
import cn.rongcloud.rtc.media.SdpCallback;
import cn.rongcloud.rtc.media.task.Task;
import cn.rongcloud.rtc.media.task.TaskExecutor;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.utils.ResourceTools;

import io.rong.common.RLog;
import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.RTCStatusDate;

import java.util.List;

import org.json.JSONArray;

/**
 * 管理本地流的发布与取消发布、远端流的订阅与取消订阅，并在连接断开或网络变化后重新协商
 */
public class CenterManager {

    private boolean autoRetry = false;
    /**
     * Set by setRoomId; tasks and callbacks read it for report entries and as the room passed to
     * rtcSetUserResource after publish and unpublish.
     */
    String roomId;
    /**
     * Local user whose MediaParams bindLocalResources rewrites; it must be set before any path
     * that binds resources, or bindLocalResources throws a RuntimeException.
     */
    LocalUser localUser;
    /**
     * Id given to initEngine; applyResourceState writes it into every MediaParams it binds.
     */
    private String userId;
    /**
     * Created by initEngine and kept after release(); several tasks end with
     * RongRTCCodeRTCConnectionIsNull while it is null.
     */
    MediaEngine engine;
    /**
     * Last state passed to onNetStateChanged, compared with the next one so that a repeated report
     * of the same state does not reconnect.
     */
    private NetState netState;
    /**
     * Set only while release() runs engine.release(); reconnect tasks and UserLeftTask skip their
     * work while it is true.
     */
    boolean releasing = false;

    /**
     * The instance is built when InstanceHolder is first initialized, which happens on the first
     * call here.
     */
    public static CenterManager getInstance() {
        return InstanceHolder.instance;
    }

    private CenterManager() {

    }

    /**
     * Each call replaces the engine and its listener; the session, user-left, stream-closed and
     * ICE events are received but ignored here.
     */
    public void initEngine(String userId) {
        this.userId = userId;
        engine = new MediaEngine(userId, new EngineListener() {
            @Override
            public void onSessionUpdated(String roomId, String tag) {

            }

            @Override
            public void onUserLeft(String userId) {

            }

            @Override
            public void onStreamClosed(String streamId) {
            }

            @Override
            public void onAudioTrackAdded(String userId, String streamId, RCRTCMediaType type, AudioTrack track) {
                // Remote tracks go straight to RCRTCEngine2 with their user, stream and media
                // type; this class keeps no record of them.
                RCRTCEngine2.getInstance().onRemoteAudioTrack(userId, streamId, type, track);
            }

            @Override
            public void onVideoTrackAdded(String userId, String streamId, RCRTCMediaType type, VideoTrack track) {
                RCRTCEngine2.getInstance().onRemoteVideoTrack(userId, streamId, type, track);
            }

            @Override
            public void onIceCandidate(String pcTag, IceCandidate candidate) {

            }

            @Override
            public void onIceCandidates(String pcTag, IceCandidate[] candidates) {

            }

            @Override
            public void onDisconnected(String state) {
                // Any disconnect state, whatever its string, queues one reconnect task.
                reconnect();
            }
        });
    }

    /**
     * Serializes each resource with getJsonObject into one JSON array; two resources give
     * "[{...},{...}]", and a null list gives an empty array string, so callers can always send a
     * valid array.
     */
    String buildResourceJson(List<MediaResourceInfo> publishList) {
        String param;
        if (publishList != null) {
            JSONArray array = new JSONArray();
            for (MediaResourceInfo params : publishList) {
                array.put(params.getJsonObject());
            }
            param = array.toString();
        } else {
            param = "[]";
        }
        return param;
    }

    /**
     * Publishes as a republish (the room id is refreshed on success) with a plain SDP exchange,
     * and reports the outcome only to the LiveInfoCallback.
     */
    public void publish(List<MediaParams> list, LiveInfoCallback<RCRTCLiveInfo> callback) {
        publishStreams(true, false, list, null, callback);
    }

    /**
     * isRepublish becomes PublishTask.updateRoom and foreceConnection becomes the flag passed to
     * exchangeSdp; a null or empty list fails at once with RongRTCCodeParameterError without
     * queuing a task.
     */
    public void publishStreams(boolean isRepublish, boolean foreceConnection, List<MediaParams> localPublishList, LeaveCallback callback, LiveInfoCallback callback1) {
        ReportUtil.appTask(ReportUtil.TAG.PUBLISHAVSTREAM, "roomId", roomId);
        if (localPublishList == null || localPublishList.isEmpty()) {
            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, 2, "roomId|code|desc", roomId, RTCErrorCode.RongRTCCodeParameterError.getValue(), "publish Stream List Is Empty");
            notifyFailure(callback, callback1, RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        Log.i("CenterManager", "pub-----------------------------");
        // The constructor takes the LeaveCallback before the list and the LiveInfoCallback after
        // it, so the argument order here differs from this method's own.
        Task task = new PublishTask(this, callback, localPublishList, callback1, foreceConnection, isRepublish);
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Report entries are keyed by track id; the first stream id registered for a track stays, and
     * later calls for the same track change nothing.
     */
    void putReportUser(String streamId, String track) {
        if (!engine.reportUsers.containsKey(track)) {
            ReportUserInfo reportUser = new ReportUserInfo(localUser.getUserId(), streamId);
            engine.reportUsers.put(track, reportUser);
        }
    }

    final void removeReportUser(String trackId) {
        engine.reportUsers.remove(trackId);
    }

    /**
     * Only one callback is told: the LeaveCallback when present, otherwise the LiveInfoCallback;
     * with both null the failure is dropped.
     */
    void notifyFailure(LeaveCallback leaveCallback, LiveInfoCallback liveInfoCallback, RTCErrorCode code) {
        if (leaveCallback != null) {
            leaveCallback.onFailed(code);
        } else if (liveInfoCallback != null) {
            liveInfoCallback.onFailed(code);
        }
    }

    /**
     * Runs publishStreams later through the engine's poster, answering only the LeaveCallback
     * because no LiveInfoCallback is passed.
     */
    public void postPublish(List<MediaParams> list, LeaveCallback listener) {
        RCRTCEngine2.getInstance().getPoster().myPost(new Runnable() {
            @Override
            public void run() {
                publishStreams(true, false, list, listener, null);
            }
        });
    }

    /**
     * An empty or null list fails with RongRTCCodeParameterError before any task is queued;
     * isRepublish becomes UnpublishTask.updateRoom.
     */
    public void unpublishStreams(boolean isRepublish, List<MediaParams> list, LeaveCallback callback) {
        ReportUtil.appTask(ReportUtil.TAG.UNPUBLISHAVSTREAM, "roomId", roomId);
        if (list == null || list.size() == 0) {
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM, 2, "roomId|code|desc", roomId, RTCErrorCode.RongRTCCodeParameterError.getValue(), "unPublish Stream List is Empty");
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Log.i("CenterManager", "unpub-----------------------------");
        Task task = new UnpublishTask(this, callback, list, isRepublish);
        TaskExecutor.getInstance().execute(task);
    }

    public void unpublish(List<MediaParams> list, LeaveCallback callback) {
        // Always treated as a republish, so a successful unpublish refreshes the room id from the
        // session.
        unpublishStreams(true, list, callback);
    }

    /**
     * Streams are marked SUBSCRIBING inside SubscribeTask, not here; a null or empty list fails
     * immediately.
     */
    public void subscribe(List<StreamInfo> list, LeaveCallback callback) {
        ReportUtil.appTask(ReportUtil.TAG.SUBSCRIBEAVSTREAM, "roomId|streams", RCRTCEngine2.getInstance().getRoomId(), ReportUtil.streamToString(list));
        if (list == null || list.size() == 0) {
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBEAVSTREAM, 2, "roomId|code|desc", roomId, RTCErrorCode.RongRTCCodeParameterError.getValue(), "subscribeResources, input stream is empty.");
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
            return;
        }
        Task task = new SubscribeTask(this, callback, list);
        TaskExecutor.getInstance().execute(task);
    }

    public void unsubscribe(List<StreamInfo> list, LeaveCallback callback) {
        unsubscribeStreams(list, callback);
    }

    /**
     * There is no empty-list check, so an empty list still leads to a renegotiation when the
     * engine exists.
     */
    public void unsubscribeStreams(List<StreamInfo> streamInList, LeaveCallback callback) {
        ReportUtil.appTask(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM, "roomId|streams", RCRTCEngine2.getInstance().getRoomId(), ReportUtil.streamToString(streamInList));
        Task task = new UnsubscribeStreamsTask(this, callback, streamInList);
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Publishes the given resources as the user's full resource set and sends tinyList as a
     * ModifyResource entry; it needs the engine to report being in a room, and binds the local
     * params before the upload.
     */
    public void setUserResource(List<MediaResourceInfo> addPublishList, List<MediaResourceInfo> tinyList, UserDataCallback callback) {
        if (!RCRTCEngine2.getInstance().isInRoom()) {
            if (callback != null) {
                callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
            }
            return;
        }
        // The JSON is built before bindLocalResources runs, so it is serialized from the resources
        // as given.
        String total_content = buildResourceJson(addPublishList);
        FinLog.i("RongRTCPubSubClient", "setRTCUserData publish " + total_content);
        if (addPublishList != null) {
            bindLocalResources(addPublishList);
        }
        // A missing room info or empty room id ends the call without telling the callback.
        if (RCRTCEngine2.getInstance().getRoomInfo() == null) {
            return;
        }
        String roomId = RCRTCEngine2.getInstance().getRoomInfo().getRoomId();
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        RTCStatusDate[] publishs = new RTCStatusDate[1];
        publishs[0] = ResourceTools.getStatusDate("uris", total_content);

        RTCStatusDate[] modifies = new RTCStatusDate[1];
        // The second array carries the ModifyResource entry built from tinyList by getURIS.
        modifies[0] = ResourceTools.getStatusDate("RCRTC:ModifyResource", ResourceTools.getURIS(tinyList, true, ""));

        IMLibRTCClient.getInstance().rtcSetUserResource(roomId, publishs, "RCRTC:TotalContentResources", modifies, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                FinLog.i("RongRTCPubSubClient", "modifyResource :onSuccess.");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                FinLog.e("RongRTCPubSubClient", "modifyResource :ErrorCode :" + errorCode.getValue());
                if (callback != null) {
                    // The IM error value is converted with RTCErrorCode.valueOf, so the caller
                    // sees the same numeric code.
                    callback.onFailed(RTCErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    private boolean connected;

    /**
     * The queued task resets connected, then repeats the last negotiation: a full SDP exchange, or
     * the live subscription when a live URL is stored. ReconnectCallback either finishes it or
     * retries.
     */
    private void reconnect() {
        FinLog.v("RongRTCPubSubClient", "startReconnected()");
        Task reconnect = new Task() {
            @Override
            public void run() {
                connected = false;
                // After release() or before initEngine there is nothing to renegotiate, so the
                // task ends at once.
                if (engine == null || releasing) {
                    finish();
                    return;
                }
                // liveUrl is set by subscribeLive and cleared by release(), so it selects which
                // kind of session is restored.
                if (TextUtils.isEmpty(liveUrl)) {
                    engine.exchangeSdp(true, new ReconnectCallback(this));
                } else {
                    engine.subscribeLive(liveUrl, liveStreamType, new ReconnectCallback(this));
                }
            }
        };
        TaskExecutor.getInstance().execute(reconnect);
    }

    /**
     * Queues a UserLeftTask, which re-syncs the SDP so the engine's session matches the room after
     * a user leaves.
     */
    public void notifyUserLeft() {
        FinLog.v("RongRTCPubSubClient", "userLeft");
        Task task = new UserLeftTask(this);
        TaskExecutor.getInstance().execute(task);
    }

    private boolean busy = false;
    private String liveUrl;
    private RCRTCAVStreamType liveStreamType;

    /**
     * The URL and type are stored before the task runs so that a reconnect afterwards
     * re-subscribes the same live stream.
     */
    public void subscribeLive(String url, RCRTCAVStreamType type, SubscribeCallback callback) {
        this.liveUrl = url;
        this.liveStreamType = type;
        TaskExecutor.getInstance().execute(new SubscribeLiveTask(this, url, callback, type));
    }

    /**
     * Reads the platform's active network; no active network or one not connected gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RCRTCEngine2.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setLocalUser(LocalUser localUser) {
        this.localUser = localUser;
    }

    /**
     * Every local param whose type and tag match a resource is updated, so two params with the
     * same type and tag both get that resource's values.
     */
    void bindLocalResources(List<MediaResourceInfo> resource) {
        //绑定localUser的source,修改params的streamid，type，uri，userid
        if (this.localUser == null) {
            throw new RuntimeException("initLocalUserMedia() local User is null !");
        }
        for (MediaResourceInfo localSource : resource) {
            for (MediaParams params : localUser.getMediaParams()) {
                if (localSource.getType() == params.getType() && localSource.getTag().equals(params.getTag())) {
                    applyResourceState(params, localSource);
                }
            }
        }
    }

    /**
     * Copies the server's stream id, type and uri onto the local params and stamps them with this
     * manager's userId.
     */
    private void applyResourceState(MediaParams params, MediaResourceInfo resource) {
        params.setStreamId(resource.getStreamId());
        params.setType(resource.getType());
        params.setUri(resource.getUri());
        params.setUserId(userId);
        // Only default-tagged video follows the global video mute; custom-tag video keeps its
        // current state.
        if (resource.getType().equals(RCRTCMediaType.VIDEO) && TextUtils.equals(resource.getTag(), "RongCloudRTC")) {
            if (RtcCore.getInstance().isVideoMuted()) {
                resource.setRCRTCResourceState(RCRTCResourceState.DISABLED);
                params.setState(RCRTCResourceState.DISABLED);
            } else {
                resource.setRCRTCResourceState(RCRTCResourceState.NORMAL);
                params.setState(RCRTCResourceState.NORMAL);
            }
        }
        // Audio of any tag follows the global audio mute, and the state is written to both the
        // resource and the params so they agree.
        if (resource.getType().equals(RCRTCMediaType.AUDIO)) {
            if (RtcCore.getInstance().isAudioMuted()) {
                resource.setRCRTCResourceState(RCRTCResourceState.DISABLED);
                params.setState(RCRTCResourceState.DISABLED);
            } else {
                resource.setRCRTCResourceState(RCRTCResourceState.NORMAL);
                params.setState(RCRTCResourceState.NORMAL);
            }
        }
    }

    /**
     * A second call while releasing returns early; the engine itself stays referenced after
     * release.
     */
    public void release() {
        if (releasing) {
            return;
        }
        RLog.v("RongRTCPubSubClient", "release rongRTCConnectionClient start");
        if (engine != null) {
            releasing = true;
            engine.release();
        }
        // Clearing the live URL makes a later reconnect use a plain SDP exchange instead of the
        // live subscription.
        liveUrl = null;
        releasing = false;
        RLog.v("RongRTCPubSubClient", "release rongRTCConnectionClient end");
    }

    public void setAutoRetry(boolean enable) {
        this.autoRetry = enable;
    }

    /**
     * Reconnects only on a change to a state other than NONE while an engine exists and the user
     * is in a room; WIFI to NONE does nothing, NONE to MOBILE reconnects, WIFI to WIFI does
     * nothing.
     */
    public void onNetStateChanged(NetState state) {
        FinLog.v("RongRTCPubSubClient", "onNetStateChanged state = " + state);
        if (netState != state && state != NetState.NONE && engine != null && RCRTCEngine2.getInstance().isInRoom()) {
            reconnect();
        }
        // Recorded on every call, including NONE, so the next change is measured against it.
        netState = state;
    }

    /**
     * Without a connected engine the sink is attached to the track directly, and any exception
     * from addSink is logged rather than thrown.
     */
    public void renderVideoTrack(VideoTrack track, final VideoSink sink) {
        if (engine == null || !engine.isConnected()) {
            FinLog.v("RongRTCPubSubClient", "renderVideoTrack:: " + track);
            try {
                track.addSink(sink);
            } catch (Exception e) {
                FinLog.e("RongRTCPubSubClient", "addSink error : " + e.getMessage());
            }
            return;
        }
        engine.render(track, sink);
        FinLog.v("RongRTCPubSubClient", "renderVideoTrack:: " + track);
    }

    /**
     * While not connected the call returns without invoking the observer.
     */
    public void getStats(StatsObserver observer, MediaStreamTrack track) {
        if (engine == null || !engine.isConnected()) {
            return;
        }
        engine.getStats(observer, track);
    }

    public MediaEngine getEngine() {
        return engine;
    }

    /**
     * The arguments are passed in swapped order: the first list becomes the task's keep list and
     * the second its unsubscribe list.
     */
    public void unsubscribeResources(List<StreamInfo> needSubClientList, List<StreamInfo> needUnsubClientList) {
        FinLog.d("ResourceTools", "ResourceTools->onUnSubscribeResources");
        Task task = new UnsubscribeTask(this, needUnsubClientList, needSubClientList);
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Every stream to subscribe is marked SUBSCRIBING before the task is queued; needUnsub is only
     * logged here, and ResubscribeCallback settles both lists afterwards.
     */
    public void resubscribe(List<StreamInfo> subscribeList, List<StreamInfo> needUnsub) {
        for (StreamInfo streamInfo : subscribeList) {
            FinLog.i("ResourceTools", "Resubscribe : url : " + streamInfo.getMediaUrl());
            streamInfo.setState(SubscribeState.SUBSCRIBING);
        }

        if (needUnsub != null && needUnsub.size() > 0) {
            for (StreamInfo info : needUnsub) {
                FinLog.i("ResourceTools", "Resubscribe->needUnSub : url : " + info.getMediaUrl());
            }
        }
        Task task = new ResubscribeTask(this, subscribeList, needUnsub);
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * Serves both engine callback types so the same object can be handed to exchangeSdp and
     * subscribeLive, and it finishes the reconnect task it wraps.
     */
    private class ReconnectCallback implements MediaEngine.Callback, SdpCallback {
        private Task callback;

        public ReconnectCallback(Task callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(List<MediaResourceInfo> list, Object object) {
            // connected is set true only when a negotiation succeeds; reconnect() sets it false
            // when a new attempt starts.
            connected = true;
            callback.finish();
        }

        @Override
        public void onSuccess(SessionDescription description) {
            connected = true;
            callback.finish();
        }

        @Override
        public void onFailed(RTCErrorCode code) {
            // 连接与网络仍可用时继续重试，否则结束任务
            if (engine == null || !engine.isConnected() || !isNetworkConnected()) {
                callback.finish();
                return;
            }
            if (TextUtils.isEmpty(liveUrl)) {
                // The retry reuses this callback, so the same reconnect task stays open until one
                // attempt succeeds or the connection or network is gone.
                engine.exchangeSdp(true, this);
            } else {
                engine.subscribeLive(liveUrl, liveStreamType, this);
            }
        }
    }

    /**
     * Holder class so the single instance is created on first use rather than when this class
     * loads.
     */
    private static class InstanceHolder {
        static CenterManager instance = new CenterManager();
    }
}
