/*
 * Implements the RTC engine facade by delegating to shared singletons: RCRTCEngine2 for context,
 * settings and status listeners, RtcCore for media controls, and RoomManager for joining, leaving
 * and live subscription. init is expected to run first, because it stores the context handed to
 * file streams and creates the audio effect manager that leaveRoom and unInit act on. The default
 * mic and camera streams are created lazily and kept until unInit releases them. Join and
 * subscribe results come back through callback adapters that wrap remote StreamInfo as input
 * streams and keep the joined room in a field until leaveRoom clears it.
 */
package cn.rongcloud.rtc.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.callback.BaseJoinCallback;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.callback.SubscribeCallback;
import cn.rongcloud.rtc.api.IAudioEffectManager;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.engine.config.ConfigOptions;
import cn.rongcloud.rtc.engine.config.VideoStreamConfigImpl;
import cn.rongcloud.rtc.engine.stream.CameraStream;
import cn.rongcloud.rtc.engine.stream.FileVideoStream;
import cn.rongcloud.rtc.engine.stream.MicStream;
import cn.rongcloud.rtc.engine.stream.RemoteAudioStream;
import cn.rongcloud.rtc.engine.stream.RemoteVideoStream;
import cn.rongcloud.rtc.engine.stream.VideoStream;
import cn.rongcloud.rtc.options.BitrateModeMapper;
import cn.rongcloud.rtc.options.RtcOptions;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.settings.RtcSettings;
import cn.rongcloud.rtc.center.local.AudioEffectRegistry;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.center.local.RtcCore;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.core.audio.AudioEffectManager;
import cn.rongcloud.rtc.status.StatusListener;
import cn.rongcloud.rtc.live.LiveSubscribeTools;
import cn.rongcloud.rtc.room.JoinParams;
import cn.rongcloud.rtc.room.JoinParams.JoinParamsBuilder;
import cn.rongcloud.rtc.room.JoinParams.MediaKind;
import cn.rongcloud.rtc.room.JoinParams.RoomKind;
import cn.rongcloud.rtc.room.RoomInfo;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;
import cn.rongcloud.rtc.RoomManager;

import io.rong.common.RLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EngineImpl extends RCRTCEngine {
    /**
     * Stored by init and handed to every file video stream; it stays null until init runs.
     */
    private Context appContext;
    /**
     * The joined room: set just before a join's success callback fires and cleared by leaveRoom on
     * either outcome, so getRoom returns null when no room is joined.
     */
    private RoomImpl room;
    /**
     * Built in init from the engine settings and registered with AudioEffectRegistry; null before
     * init, and unInit releases it without clearing the field.
     */
    private AudioEffectManager audioEffectManager;
    /**
     * The lazily created default streams are shared across calls until releaseStreams releases
     * them and nulls the fields.
     */
    private MicStream micStream;
    private CameraStream videoStream;

    /**
     * Private, so instances come only from EngineCreator.
     */
    private EngineImpl() {
    }

    @Override
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        // Created on the first call and reused afterwards; the fixed name RongCloudRTC is the one
        // createVideoStream refuses for custom tags.
        if (videoStream == null) {
            String tag = String.format("", RCRTCEngine2.getInstance().getUserId(), "RongCloudRTC");
            videoStream = new CameraStream("RongCloudRTC", RCRTCMediaType.VIDEO, RtcCore.getInstance());
            videoStream.setTag(tag);

        }
        return videoStream;
    }

    @Override
    public synchronized RCRTCMicOutputStream getDefaultAudioStream() {
        // Follows the same lazy pattern as the camera stream, but under the instance lock, so
        // concurrent callers receive one shared mic stream.
        if (micStream == null) {
            String tag = String.format("", RCRTCEngine2.getInstance().getUserId(), "RongCloudRTC");
            MediaParams param = new MediaParams(RCRTCMediaType.AUDIO, "");
            micStream = new MicStream("RongCloudRTC", RCRTCMediaType.AUDIO, param);
            micStream.setTag(tag);
        }
        return micStream;
    }

    @Override
    public synchronized RCRTCVideoOutputStream createVideoStream(String tag, RCRTCVideoStreamConfig streamConfig) {
        // The whole tag must be letters and digits and must not be the reserved default name. For
        // example, "cam2" passes, while "cam-2", an empty tag or null log an error and return null
        // rather than throwing.
        if (TextUtils.isEmpty(tag) || !tag.matches("[A-Za-z0-9]+") || "RongCloudRTC".equals(tag)) {
            FinLog.e("RCEngineImpl", "stream tag is illegal, it must be : [A-Za-z0-9]");
            return null;
        }
        // Frame rate, resolution and bitrate range come from the config, or from defaults when the
        // config is null.
        MediaParams param = buildMediaParams(tag, streamConfig, RCRTCMediaType.VIDEO);
        VideoStream videoStream = new VideoStream(tag, RCRTCMediaType.VIDEO, param);
        String streamTag = String.format("", RCRTCEngine2.getInstance().getUserId(), tag);
        videoStream.setTag(streamTag);
        return videoStream;
    }

    @Override
    public RCRTCFileVideoOutputStream createFileVideoOutputStream(final String filePath, final boolean isRepeat, final boolean isLocalProfile, String tag, RCRTCVideoStreamConfig streamConfig) {
        if (TextUtils.isEmpty(tag) || !tag.matches("[A-Za-z0-9]+") || "RongCloudRTC".equals(tag)) {
            FinLog.e("RCEngineImpl", "stream tag is illegal, it must be : [A-Za-z0-9]");
            return null;
        }
        MediaParams param = buildMediaParams(tag, streamConfig, RCRTCMediaType.VIDEO);
        // Receives the context stored by init, which is still null if init has not run.
        FileVideoStream fileVideoStream = new FileVideoStream(appContext, filePath, isRepeat, isLocalProfile, tag, param);
        // Unlike buildMediaParams, which falls back to defaults, this passes the caller's config
        // as given, so it may be null.
        fileVideoStream.setVideoConfig(streamConfig);
        return fileVideoStream;
    }

    private MediaParams buildMediaParams(String tag, RCRTCVideoStreamConfig streamConfig, RCRTCMediaType type) {
        VideoStreamConfigImpl options;
        // A null config falls back to a default VideoStreamConfigImpl; any other config is cast,
        // so only that implementation is accepted without a ClassCastException.
        if (streamConfig == null) {
            options = new VideoStreamConfigImpl();
        } else {
            options = (VideoStreamConfigImpl) streamConfig;
        }
        // The rate range is written on the RtcCore singleton as well as into this stream's params.
        RtcCore.getInstance().setRateRange(options.getMinRate(), options.getMaxRate());
        MediaParams param = new MediaParams(RCRTCMediaType.VIDEO, tag);
        param.setFps(options.getVideoFps());
        param.setResolution(options.getVideoResolution());
        param.setRateRange(options.getMinRate(), options.getMaxRate());
        return param;
    }

    @Override
    public void init(Context context, RCRTCConfig config) {
        // The context is kept for file streams and given to RCRTCEngine2 before initialize runs.
        appContext = context;
        RCRTCEngine2.getInstance().setContext(context);
        // A null config skips applyConfig; any non-null config must be a ConfigOptions, since it
        // is cast.
        if (config != null) {
            applyConfig((ConfigOptions) config);
        }
        RCRTCEngine2.getInstance().initialize();
        // Settings are read only after initialize; a stereo setting gives 2 channels and mono
        // gives 1, and the audio effect manager uses the same sample rate.
        RtcSettings settings = RCRTCEngine2.getInstance().getSettings();
        int sampleRate = settings.getSampleRate();
        int channlenum = settings.isStereo() ? 2 : 1;
        audioEffectManager = new AudioEffectManager(appContext, sampleRate,
                channlenum, 2);
        // Registration keeps this manager in AudioEffectRegistry until unInit unregisters it.
        AudioEffectRegistry.getInstance().register(audioEffectManager);
    }

    // Copies every option that was set on the config into the SDK options.
    private void applyConfig(ConfigOptions options) {
        RtcOptions sdkOptions = new RtcOptions();
        if (options.getOption1().isSet()) {
            sdkOptions.setOption1(options.getOption1().getValue());
        }
        if (options.getOption2().isSet()) {
            sdkOptions.setOption2(options.getOption2().getValue());
        }
        if (options.getOption3().isSet()) {
            sdkOptions.setOption3(options.getOption3().getValue());
        }
        if (options.getOption4().isSet()) {
            sdkOptions.setOption4(options.getOption4().getValue());
        }
        if (options.getOption5().isSet()) {
            sdkOptions.setOption5(options.getOption5().getValue());
        }
        if (options.getOption6().isSet()) {
            sdkOptions.setOption6(options.getOption6().getValue());
        }
        if (options.getOption7().isSet()) {
            sdkOptions.setOption7(options.getOption7().getValue());
        }
        if (options.getOption8().isSet()) {
            sdkOptions.setOption8(options.getOption8().getValue());
        }
        if (options.getOption9().isSet()) {
            sdkOptions.setOption9(options.getOption9().getValue());
        }
        // The bitrate mode is held on the config as an enum; its int value is translated by
        // BitrateModeMapper rather than copied directly.
        if (options.getOption10().isSet()) {
            int bitrateMode = options.getOption10().getValue().getValue();
            sdkOptions.setBitrateMode(BitrateModeMapper.map(bitrateMode));
        }
        if (options.getOption12().isSet()) {
            sdkOptions.setOption12(options.getOption12().getValue());
        }
        if (options.getOption11().isSet()) {
            sdkOptions.setOption11(options.getOption11().getValue());
        }
        if (options.getOption13().isSet()) {
            sdkOptions.setOption13(options.getOption13().getValue());
        }
        if (options.getOption14().isSet()) {
            sdkOptions.setOption14(options.getOption14().getValue());
        }
        if (options.getOption17().isSet()) {
            sdkOptions.setOption17(options.getOption17().getValue());
        }
        if (options.getOption15().isSet()) {
            sdkOptions.setOption15(options.getOption15().getValue());
        }
        if (options.getOption16().isSet()) {
            sdkOptions.setOption16(options.getOption16().getValue());
        }
        if (options.getOption18().isSet()) {
            sdkOptions.setOption18(options.getOption18().getValue());
        }
    }

    @Override
    @Deprecated
    public void subscribeLiveStream(String liveUrl, RCRTCRoomType roomType, final IRCRTCResultDataCallback<List<RCRTCInputStream>> resultCallback) {
        // Both a non-empty URL and a room type are required; otherwise the error is reported and
        // the callback receives a parameter error.
        if (!TextUtils.isEmpty(liveUrl) && roomType != null) {
            RCRTCRoomType type = roomType;
            // The stream type follows the room's media type: live audio gives AUDIO, while live
            // audio-video or any other media type keeps the AUDIO_VIDEO default.
            RCRTCAVStreamType streamType = RCRTCAVStreamType.AUDIO_VIDEO;
            if (type.getMediaType() == RCRTCRoomType.LIVE_AUDIO_VIDEO.getMediaType()) {
                streamType = RCRTCAVStreamType.AUDIO_VIDEO;
            } else if (type.getMediaType() == RCRTCRoomType.LIVE_AUDIO.getMediaType()) {
                streamType = RCRTCAVStreamType.AUDIO;
            }
            // The media kind passed to RoomManager comes straight from the room type's media
            // value.
            RoomManager.getInstance().subscribe(liveUrl, MediaKind.fromValue(roomType.getMediaType()), streamType, new SubscribeCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed(RTCErrorCode msg) {
                    if (resultCallback != null) {
                        resultCallback.onFailed(msg);
                    }
                }

                @Override
                public void onVideoStream(StreamInfo info) {
                    // Each received stream is delivered as its own one-element list, so
                    // resultCallback.onSuccess runs once per stream, and twice when both audio and
                    // video arrive.
                    if (resultCallback != null) {
                        RemoteVideoStream remoteStream = new RemoteVideoStream(info);
                        List<RCRTCInputStream> streams = new ArrayList<>();
                        streams.add(remoteStream);
                        resultCallback.onSuccess(streams);
                    }
                }

                @Override
                public void onAudioStream(StreamInfo info) {
                    if (resultCallback != null) {
                        RemoteAudioStream remoteStream = new RemoteAudioStream(info);
                        List<RCRTCInputStream> streams = new ArrayList<>();
                        streams.add(remoteStream);
                        resultCallback.onSuccess(streams);
                    }
                }
            });
        } else {
            // The error is reported even when there is no callback to notify.
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM, 2, "code|desc",
                    new Object[]{RTCErrorCode.RongRTCCodeParameterError.getValue(), "liveUrl is empty."});
            if (resultCallback != null) {
                FinLog.e("RCEngineImpl", "subscribeLiveResources, liveUrl or avStreamType is empty.");
                resultCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
        }
    }

    @Override
    public void subscribeLiveStream(String liveUrl, RCRTCAVStreamType streamType, final RCRTCLiveCallback liveCallback) {
        if (!TextUtils.isEmpty(liveUrl) && streamType != null) {
            // VIDEO and AUDIO_VIDEO_TINY also subscribe with the AUDIO_VIDEO media kind; only
            // AUDIO narrows it, and any other type keeps the default.
            MediaKind mediaKind = MediaKind.AUDIO_VIDEO;
            if (streamType == RCRTCAVStreamType.AUDIO_VIDEO
                    || streamType == RCRTCAVStreamType.AUDIO_VIDEO_TINY
                    || streamType == RCRTCAVStreamType.VIDEO) {
                mediaKind = MediaKind.AUDIO_VIDEO;
            } else if (streamType == RCRTCAVStreamType.AUDIO) {
                mediaKind = MediaKind.AUDIO;
            }
            // The live callback is registered with LiveSubscribeTools before subscribing;
            // unsubscribeLiveStream later releases that helper.
            LiveSubscribeTools.getInstance().setLiveCallback(liveCallback);
            RoomManager.getInstance().subscribe(liveUrl, mediaKind, streamType, new SubscribeCallback() {
                @Override
                public void onSuccess() {
                    if (liveCallback != null) {
                        liveCallback.onSuccess();
                    }
                }

                @Override
                public void onFailed(RTCErrorCode msg) {
                    if (liveCallback != null) {
                        liveCallback.onFailed(msg);
                    }
                }

                @Override
                public void onVideoStream(StreamInfo info) {
                    // Unlike the deprecated overload, each stream goes to its own typed callback
                    // and plain success is forwarded too.
                    if (liveCallback != null) {
                        RemoteVideoStream remoteStream = new RemoteVideoStream(info);
                        liveCallback.onVideoStreamReceived(remoteStream);
                    }
                }

                @Override
                public void onAudioStream(StreamInfo info) {
                    if (liveCallback != null) {
                        RemoteAudioStream remoteStream = new RemoteAudioStream(info);
                        liveCallback.onAudioStreamReceived(remoteStream);
                    }
                }
            });
        } else {
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM, 2, "code|desc",
                    new Object[]{RTCErrorCode.RongRTCCodeParameterError.getValue(), "liveUrl is empty."});
            if (liveCallback != null) {
                FinLog.e("RCEngineImpl", "subscribeLiveResources, liveUrl or avStreamType is empty.");
                liveCallback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
            }
        }
    }

    @Override
    public void unsubscribeLiveStream(String liveUrl, final IRCRTCResultCallback resultCallback) {
        // The URL is passed on as given, with none of the empty checks done by
        // subscribeLiveStream.
        RoomManager.getInstance().unsubscribe(liveUrl, new LeaveCallback() {
            @Override
            public void onSuccess() {
                // LiveSubscribeTools is released on both outcomes, before the caller hears the
                // result, so a failed unsubscribe still releases it.
                LiveSubscribeTools.getInstance().release();
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                LiveSubscribeTools.getInstance().release();
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
            }
        });

    }

    @Override
    public void joinRoom(String roomId, final IRCRTCResultDataCallback<RCRTCRoom> resultCallback) {
        // BaseJoinCallback runs success on the calling thread and posts failure to the main
        // handler. resultCallback is invoked without a null check, so callers must supply one.
        RoomManager.getInstance().join(roomId, new BaseJoinCallback() {
            @Override
            protected void handleJoined(RoomInfo info) {
                // The field is set before onSuccess, so getRoom already returns the new room
                // inside the callback.
                room = new RoomImpl(info);
                resultCallback.onSuccess(room);
            }

            @Override
            protected void handleFailed(RTCErrorCode code) {
                resultCallback.onFailed(code);
            }
        });
    }

    @Override
    public void joinRoom(String roomId, RCRTCRoomType roomType, final IRCRTCResultDataCallback<RCRTCRoom> resultCallback) {
        // roomType must not be null; its room type and media values are converted into RoomKind
        // and MediaKind for the join parameters.
        JoinParams params = new JoinParamsBuilder().
                setRoomKind(RoomKind.fromValue(roomType.roomTypeValue())).
                setMediaKind(MediaKind.fromValue(roomType.getMediaType())).build();
        RoomManager.getInstance().join(roomId, params, new BaseJoinCallback() {
            @Override
            protected void handleJoined(RoomInfo info) {
                room = new RoomImpl(info);
                resultCallback.onSuccess(room);
            }

            @Override
            protected void handleFailed(RTCErrorCode code) {
                resultCallback.onFailed(code);
            }
        });
    }

    @Override
    public void leaveRoom(final IRCRTCResultCallback resultCallback) {
        // Effects stop first, whether or not a room is joined.
        if (audioEffectManager != null) {
            audioEffectManager.stopAllEffects();
        }
        // With no joined room, leaving succeeds at once without calling RoomManager.
        if (room == null) {
            if (resultCallback != null) {
                resultCallback.onSuccess();
            }
            return;
        }
        RoomManager.getInstance().leave(room.getRoomId(), new LeaveCallback() {
            @Override
            public void onSuccess() {
                // The room is released and cleared on success and on failure alike, so local state
                // is dropped even when the server leave fails. The null check covers a room that
                // was already cleared when the callback runs.
                if (room != null) {
                    room.release();
                    room = null;
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode code) {
                if (room != null) {
                    room.release();
                    room = null;
                }
                if (resultCallback != null) {
                    resultCallback.onFailed(code);
                }
            }
        });
    }

    @Override
    public void enableSpeaker(boolean enable) {
        // Forwards to RtcCore without checking whether a room is joined.
        RtcCore.getInstance().setSpeakerEnabled(enable);
    }

    @Override
    public void unInit() {
        RLog.d("RCEngineImpl", "unInit: ");
        // Teardown order: the effect manager is unregistered, then released, then the default
        // streams are released, and the engine core is released last.
        if (audioEffectManager != null) {
            AudioEffectRegistry.getInstance().unregister(audioEffectManager);
            audioEffectManager.release();
        }
        releaseStreams();
        RCRTCEngine2.getInstance().release();
    }

    @Override
    public RCRTCRoom getRoom() {
        return room;
    }

    @Override
    public void registerStatusReportListener(final IRCRTCStatusReportListener statusListener) {
        // Each call wraps the listener in a new StatusListener adapter that forwards the three
        // status events and skips them if the listener is null.
        RCRTCEngine2.getInstance().addStatusListener(new StatusListener() {
            @Override
            public void onAudioReceivedLevel(HashMap<String, String> levels) {
                if (statusListener != null) {
                    statusListener.onAudioReceivedLevel(levels);
                }

            }

            @Override
            public void onAudioInputLevel(String level) {
                if (statusListener != null) {
                    statusListener.onAudioInputLevel(level);
                }

            }

            @Override
            public void onConnectionStats(StatusReport statusReport) {
                if (statusListener != null) {
                    statusListener.onConnectionStats(statusReport);
                }
            }
        });
    }

    @Override
    public void unregisterStatusReportListener() {
        RCRTCEngine2.getInstance().removeStatusListener(null);

    }

    @Override
    public void setMediaServerUrl(String url) {
        RoomManager.getInstance().setServerUrl(url);
    }

    @Override
    public IAudioEffectManager getAudioEffectManager() {
        // Null until init has run.
        return audioEffectManager;
    }

    /**
     * Runs under the same lock as getDefaultAudioStream; nulling the fields lets the next
     * getDefault call build fresh streams.
     */
    private synchronized void releaseStreams() {
        if (micStream != null) {
            micStream.release();
            micStream = null;
        }
        if (videoStream != null) {
            videoStream.release();
            videoStream = null;
        }
    }

    /**
     * The only way to construct the engine, because the constructor is private.
     */
    public static class EngineCreator extends RCRTCEngine.RongRTCEngineCreator {
        @Override
        protected RCRTCEngine create() {
            return new EngineImpl();
        }
    }
}
