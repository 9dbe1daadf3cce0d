/*
 * Attaches the tracks named in a publish request to media streams, adds those streams to the
 * engine, then starts the SDP exchange that PublishCallback completes. Default-tag audio and video
 * go onto the shared local camera stream. The screen-share stream is added too with default video
 * when the config enables it. Video params with any other tag get a stream of their own from
 * createStream. A failure before the exchange reports an error and calls finish(), because no
 * callback will run. It notifies the LeaveCallback if set; the missing-room case falls back to the
 * LiveInfoCallback.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.callback.LiveInfoCallback;
import cn.rongcloud.rtc.center.local.AudioEffectRegistry;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.media.MediaConfig;
import cn.rongcloud.rtc.media.task.Task;
import cn.rongcloud.rtc.room.RoomInfo;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.RCRTCEngine2;

import java.util.ArrayList;
import java.util.List;

class PublishTask extends Task {
    final CenterManager manager;
    final LeaveCallback listener;
    /**
     * MediaParams of the request, in the caller's order.
     */
    final List params;
    final LiveInfoCallback callback;
    /**
     * Passed to exchangeSdp; publishStreams fills it from its foreceConnection argument.
     */
    final boolean exchangeFlag;
    /**
     * From publishStreams' isRepublish; when set, the room id is refreshed from the session after
     * the IM update succeeds.
     */
    final boolean updateRoom;

    PublishTask(CenterManager manager, LeaveCallback listener, List params, LiveInfoCallback callback, boolean exchangeFlag, boolean updateRoom) {
        this.manager = manager;
        this.listener = listener;
        this.params = params;
        this.callback = callback;
        this.exchangeFlag = exchangeFlag;
        this.updateRoom = updateRoom;
    }

    @Override
    public void run() {
        FinLog.d("RongRTCPubSubClient", "publishResource()");
        // A camera stream is required even for a request holding only custom-tag video, since its
        // absence ends the task below.
        MediaStream publishCameraStream = AudioEffectRegistry.getInstance().getLocalStream();
        MediaStream publishScreenShareStream = AudioEffectRegistry.getInstance().getScreenStream();
        List<MediaStream> publishStreams = new ArrayList<>();
        if (publishCameraStream == null) {
            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, RTCErrorCode.PublishMediaStreamIsNull, "roomId", manager.roomId);
            if (listener != null) {
                listener.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
            }
            finish();
            return;
        }

        Boolean addLocalStream = false;

        List<TrackInfo> newPublished = new ArrayList<>();
        // Starts as a copy of the request and gains a TrackInfo for an added screen-share stream;
        // it reaches PublishCallback as mediaInfos for the stats update.
        List toPublish = new ArrayList<>();
        toPublish.addAll(params);
        for (MediaParams params : (List<MediaParams>) params) {
            // Default-tag params of any type and custom-tag non-video params enter here;
            // custom-tag audio matches neither inner case, so it attaches no track but stays in
            // toPublish.
            if ("RongCloudRTC".equals(params.getTag()) || params.getType() != RCRTCMediaType.VIDEO) {

                //add local
                if (params.getType() == RCRTCMediaType.AUDIO && "RongCloudRTC".equals(params.getTag())) {
                    // A DISABLED param attaches no track and leaves addLocalStream unchanged, so
                    // the camera stream is not added for it alone.
                    if (params.getState() != RCRTCResourceState.DISABLED) {
                        addLocalStream = true;
                        publishCameraStream.addTrack(AudioEffectRegistry.getInstance().getLocalAudioTrack());
                        params.setTrack(AudioEffectRegistry.getInstance().getLocalAudioTrack());
                        manager.putReportUser(publishCameraStream.getId(), AudioEffectRegistry.getInstance().getLocalAudioTrack().id());
                    }
                } else if (params.getType() == RCRTCMediaType.VIDEO && "RongCloudRTC".equals(params.getTag())) {
                    if (params.getState() != RCRTCResourceState.DISABLED) {
                        // The local video track may be absent; the screen-share handling below
                        // still runs for default video.
                        if (AudioEffectRegistry.getInstance().getLocalVideoTrack() != null) {
                            addLocalStream = true;
                            publishCameraStream.addTrack(AudioEffectRegistry.getInstance().getLocalVideoTrack());
                            params.setTrack(AudioEffectRegistry.getInstance().getLocalVideoTrack());
                            manager.putReportUser(publishCameraStream.getId(), AudioEffectRegistry.getInstance().getLocalVideoTrack().id());
                        }
                        if (publishScreenShareStream != null) {
                            if (AudioEffectRegistry.getInstance().getScreenVideoTrack() != null) {
                                publishScreenShareStream.addTrack(AudioEffectRegistry.getInstance().getScreenVideoTrack());
                                // The report entry uses the screen stream's first video track,
                                // which is the one just added when the stream started empty.
                                manager.putReportUser(publishScreenShareStream.getId(), publishScreenShareStream.videoTracks.get(0).id());
                            }
                        }
                        // The screen-share stream is added to the engine only when screen sharing
                        // is enabled in the config; if the engine refuses it, the task ends before
                        // the exchange.
                        if (RCRTCEngine2.getInstance().getConfig().isScreenShareEnabled() && publishScreenShareStream != null) {
                            if (manager.engine.addStream(publishScreenShareStream)) {
                                toPublish.add(new TrackInfo(publishScreenShareStream.getId(), RCRTCMediaType.VIDEO));
                                publishStreams.add(publishScreenShareStream);
                            } else {
                                ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, RTCErrorCode.ConnectionAddStreamFailed, "roomId", manager.roomId);
                                if (listener != null) {
                                    listener.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                                }
                                finish();
                                return;
                            }
                        }
                    }
                }
            } else {
                // Custom-tag video gets its own stream; its first video track is stored on the
                // params and registered for reporting before the count check below.
                MediaStream cameraStream = AudioEffectRegistry.getInstance().createStream(params);

                if (!cameraStream.videoTracks.isEmpty()) {
                    params.setTrack(cameraStream.videoTracks.get(0));
                    manager.putReportUser(cameraStream.getId(), cameraStream.videoTracks.get(0).id());
                }

                // The count is checked before this stream is added. With the limit at 3 and 3
                // streams already present, the add is refused.
                if (manager.engine.getStreamCount() >= MediaConfig.getInstance().getMaxPublishCount()) {
                    ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount, "roomId", manager.roomId);
                    if (listener != null) {
                        listener.onFailed(RTCErrorCode.RongRTCCodePublishStreamsHasReachedMaxCount);
                    }
                    finish();
                    return;
                }

                // An added stream is recorded in publishStreams so PublishCallback.onFailed can
                // detach it if the exchange fails.
                if (cameraStream != null && !manager.engine.addStream(cameraStream)) {
                    ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, RTCErrorCode.ConnectionAddStreamFailed, "roomId", manager.roomId);
                    if (listener != null) {
                        listener.onFailed(RTCErrorCode.ConnectionAddStreamFailed);
                    }
                    finish();
                    return;
                } else {
                    if (cameraStream != null) {
                        publishStreams.add(cameraStream);
                    }
                }
                if (cameraStream.videoTracks != null && cameraStream.videoTracks.size() > 0) {
                    newPublished.add(new TrackInfo(cameraStream.getId(), RCRTCMediaType.VIDEO));
                }
            }
        }
        // The camera stream is added once, after the loop, and only when at least one default
        // track was attached; the contains check keeps it from being listed twice.
        if (addLocalStream) {
            if (!manager.engine.addStream(publishCameraStream)) {
                ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, RTCErrorCode.ConnectionAddStreamFailed, "roomId", manager.roomId);
                if (listener != null) {
                    listener.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                }
                finish();
                return;
            } else {
                if (!publishStreams.contains(publishCameraStream)) {
                    publishStreams.add(publishCameraStream);
                }
            }
        }

        // The room is checked only after streams are attached; without room info the task fails
        // with RongRTCCodeNotInRoom through notifyFailure.
        RoomInfo roomInfo = RCRTCEngine2.getInstance().getRoomInfo();
        if (roomInfo == null) {
            ReportUtil.appError(ReportUtil.TAG.PUBLISHAVSTREAM, "roomId|code|desc", manager.roomId, RTCErrorCode.RongRTCCodeNotInRoom.getValue());
            manager.notifyFailure(listener, callback, RTCErrorCode.RongRTCCodeNotInRoom);
            finish();
            return;
        }

        for (int i = 0; i < publishCameraStream.audioTracks.size(); i++) {
            newPublished.add(new TrackInfo(publishCameraStream.getId(), RCRTCMediaType.AUDIO));
        }

        for (int i = 0; i < publishCameraStream.videoTracks.size(); i++) {
            newPublished.add(new TrackInfo(publishCameraStream.getId(), RCRTCMediaType.VIDEO));
        }
        // All media params of the room's local user, not only this request, so PublishCallback can
        // work out what must be unpublished; null when the room has no local user.
        List<MediaParams> localPublishList = null;
        if (roomInfo.getLocalUser() != null) {
            localPublishList = roomInfo.getLocalUser().getMediaParams();
        }
        // From here the task stays open until PublishCallback or PublishOperationCallback calls
        // finish().
        manager.engine.exchangeSdp(exchangeFlag, new PublishCallback(this,localPublishList,toPublish,publishStreams));
    }
}
