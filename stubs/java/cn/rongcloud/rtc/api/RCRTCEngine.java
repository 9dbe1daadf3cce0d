// Stand-in for the RongCloud RTC SDK (not rebuilt): the engine's public API, which engine.EngineImpl implements.
package cn.rongcloud.rtc.api;

import android.content.Context;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.callback.RCRTCLiveCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCRoomType;

import java.util.List;

public abstract class RCRTCEngine {
    private static RCRTCEngine instance;

    /** The engine that the app's EngineImpl.EngineCreator makes, made on first use. */
    public static synchronized RCRTCEngine getInstance() {
        if (instance == null) {
            RongRTCEngineCreator creator = new cn.rongcloud.rtc.engine.EngineImpl.EngineCreator();
            instance = creator.create();
        }
        return instance;
    }

    public abstract RCRTCCameraOutputStream getDefaultVideoStream();

    public abstract RCRTCMicOutputStream getDefaultAudioStream();

    public abstract RCRTCVideoOutputStream createVideoStream(String tag, RCRTCVideoStreamConfig config);

    public abstract RCRTCFileVideoOutputStream createFileVideoOutputStream(String filePath, boolean isRepeat, boolean isLocalProfile, String tag, RCRTCVideoStreamConfig config);

    public abstract void init(Context context, RCRTCConfig config);

    public abstract void subscribeLiveStream(String liveUrl, RCRTCRoomType roomType, IRCRTCResultDataCallback<List<RCRTCInputStream>> callback);

    public abstract void subscribeLiveStream(String liveUrl, RCRTCAVStreamType streamType, RCRTCLiveCallback callback);

    public abstract void unsubscribeLiveStream(String liveUrl, IRCRTCResultCallback callback);

    public abstract void joinRoom(String roomId, IRCRTCResultDataCallback<RCRTCRoom> callback);

    public abstract void joinRoom(String roomId, RCRTCRoomType roomType, IRCRTCResultDataCallback<RCRTCRoom> callback);

    public abstract void leaveRoom(IRCRTCResultCallback callback);

    public abstract void enableSpeaker(boolean enable);

    public abstract void unInit();

    public abstract RCRTCRoom getRoom();

    public abstract void registerStatusReportListener(IRCRTCStatusReportListener listener);

    public abstract void unregisterStatusReportListener();

    public abstract void setMediaServerUrl(String url);

    public abstract IAudioEffectManager getAudioEffectManager();

    public abstract static class RongRTCEngineCreator {
        protected abstract RCRTCEngine create();
    }
}
