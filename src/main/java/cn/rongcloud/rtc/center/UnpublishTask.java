/*
 * Detaches the tracks and streams named in an unpublish request from the media connection, then
 * runs an SDP sync that UnpublishCallback turns into an IM resource update. Default-tag video
 * removes the local camera video track and the whole screen-share stream. Default-tag audio
 * removes the camera audio track. Params with any other tag have their stream removed from the
 * engine. Report entries for removed tracks are dropped as well. A failure before the sync reports
 * an error, tells the LeaveCallback and calls finish().
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.center.local.AudioEffectRegistry;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.media.task.Task;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.ReportUtil;

import java.util.ArrayList;
import java.util.List;

class UnpublishTask extends Task {
    final CenterManager manager;
    final LeaveCallback listener;
    /**
     * MediaParams to unpublish; they are reset once their snapshots are taken.
     */
    final List params;
    /**
     * From unpublishStreams' isRepublish; when set, the room id is refreshed after the IM update
     * succeeds.
     */
    final boolean updateRoom;
    UnpublishTask(CenterManager manager, LeaveCallback listener, List params, boolean updateRoom) {
        this.manager = manager;
        this.listener = listener;
        this.params = params;
        this.updateRoom = updateRoom;
    }

    @Override
    public void run() {
        if (manager.engine == null) {
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM, RTCErrorCode.RongRTCCodeRTCConnectionIsNull, "roomId", manager.roomId);
            if (listener != null) {
                listener.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
            finish();
            return;
        }

        // A local camera stream is required even when only custom-tag params are being removed.
        if (AudioEffectRegistry.getInstance().getLocalStream() == null) {
            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM, RTCErrorCode.PublishMediaStreamIsNull, "roomId", manager.roomId);
            if (listener != null) {
                listener.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
            }
            finish();
            return;
        }

        List<TrackInfo> unpublished = new ArrayList<>();
        // Seeded with the params themselves; a TrackInfo for the screen-share stream is added when
        // default video is removed.
        unpublished.addAll(params);

        for (MediaParams mediaTrack : (List<MediaParams>) params) {
            if ("RongCloudRTC".equals(mediaTrack.getTag())) {
                MediaStream publishCameraStream = AudioEffectRegistry.getInstance().getLocalStream();
                MediaStream publishScreenShareStream = AudioEffectRegistry.getInstance().getScreenStream();

                if (publishCameraStream == null) {
                    ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM, RTCErrorCode.PublishMediaStreamIsNull, "roomId", manager.roomId);
                    if (listener != null) {
                        listener.onFailed(RTCErrorCode.PublishMediaStreamIsNull);
                    }
                    finish();
                    return;
                }

                // The camera stream itself stays on the connection with its video track removed;
                // the sync below carries the change.
                if (mediaTrack.getType() == RCRTCMediaType.VIDEO) {

                    // Only the first video track is removed, so a second video track on the camera
                    // stream would remain.
                    if (publishCameraStream != null && publishCameraStream.videoTracks != null && publishCameraStream.videoTracks.size() > 0) {
                        VideoTrack newLocalVideoTrack = publishCameraStream.videoTracks.get(0);
                        manager.removeReportUser(newLocalVideoTrack.id());
                        publishCameraStream.removeTrack(newLocalVideoTrack);
                    }
                    if (manager.engine != null) {
                        // Removing default video also unpublishes screen sharing, so the screen
                        // stream is listed for stats and detached from the engine.
                        if (publishScreenShareStream != null) {
                            unpublished.add(new TrackInfo(publishScreenShareStream.getId(), RCRTCMediaType.VIDEO));
                        }
                        if (publishScreenShareStream != null && publishScreenShareStream.videoTracks != null && publishScreenShareStream.videoTracks.get(0) != null) {
                            manager.removeReportUser(publishScreenShareStream.videoTracks.get(0).id());
                        }
                        // The engine refusing to remove the screen stream ends the task before the
                        // sync, with RongRTCCodeRTCConnectionIsNull for the listener.
                        if (publishScreenShareStream != null && !manager.engine.removeStream(publishScreenShareStream)) {
                            ReportUtil.appError(ReportUtil.TAG.UNPUBLISHAVSTREAM, RTCErrorCode.RongRTCCodeRTCConnectionIsNull, "roomId", manager.roomId);
                            if (listener != null) {
                                listener.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
                            }
                            finish();
                            return;
                        }
                    }
                } else if (mediaTrack.getType() == RCRTCMediaType.AUDIO) {
                    if (publishCameraStream != null && publishCameraStream.audioTracks != null && publishCameraStream.audioTracks.size() > 0) {
                        AudioTrack audioTrack = publishCameraStream.audioTracks.get(0);
                        manager.removeReportUser(audioTrack.id());
                        publishCameraStream.removeTrack(audioTrack);
                    }
                }
            } else {
                // createStream supplies the stream for these custom params, and that stream is
                // removed from the engine; the boolean result of the removal is not checked here.
                MediaStream cameraStream = AudioEffectRegistry.getInstance().createStream(mediaTrack);

                if (manager.engine != null) {
                    if (cameraStream != null) {
                        if (cameraStream.videoTracks != null && cameraStream.videoTracks.size() > 0) {
                            manager.removeReportUser(cameraStream.videoTracks.get(0).id());
                        }
                        if (cameraStream.audioTracks != null && cameraStream.audioTracks.size() > 0) {
                            manager.removeReportUser(cameraStream.audioTracks.get(0).id());
                        }
                        manager.engine.removeStream(cameraStream);
                    }
                }
            }
        }

        // Each snapshot is taken before reset(), so it still carries the stream id, uri and state
        // that the unpublish entry needs.
        List<MediaResourceInfo> toUnpub = new ArrayList<>();
        for (MediaParams param : (List<MediaParams>) params) {
            toUnpub.add(new MediaResourceInfo(param));
            param.reset();
        }
        // syncSdp rather than a full exchange; the task stays open until UnpublishCallback or
        // UnpublishOperationCallback finishes it.
        manager.engine.syncSdp(new UnpublishCallback(this,toUnpub,unpublished));
    }
}
