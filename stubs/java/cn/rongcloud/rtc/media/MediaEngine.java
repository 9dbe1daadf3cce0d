// Stand-in for the RongCloud RTC SDK (not rebuilt): the peer connection. It keeps the added streams; each negotiation completes at once through its
// callback with one resource per track of the added streams (stream id userId_tag, the stand-in streams being named by their tag; the track id as
// its URI; its media type), and fails once the engine is released. No media flows.
package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.api.report.ReportUserInfo;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.core.VideoSink;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.listener.EngineListener;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaEngine {
    public final Map<String, ReportUserInfo> reportUsers = new ConcurrentHashMap<>();
    private final List<MediaStream> streams = new CopyOnWriteArrayList<>();
    private volatile boolean connected = true;

    private final String userId;

    public MediaEngine(String userId, EngineListener listener) {
        this.userId = userId;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean addStream(MediaStream stream) {
        return connected && (streams.contains(stream) || streams.add(stream));
    }

    public boolean removeStream(MediaStream stream) {
        streams.remove(stream);
        return connected;
    }

    public int getStreamCount() {
        return streams.size();
    }

    public void exchangeSdp(boolean force, Callback callback) {
        answer(callback);
    }

    public void syncSdp(Callback callback) {
        answer(callback);
    }

    public void renegotiate(SdpCallback callback) {
        answer(callback);
    }

    public void subscribeLive(String url, RCRTCAVStreamType type, SdpCallback callback) {
        answer(callback);
    }

    public void render(VideoTrack track, VideoSink sink) {
        track.addSink(sink);
    }

    public void getStats(StatsObserver observer, MediaStreamTrack track) {
        observer.onComplete(new StatsReport[0]);
    }

    public void release() {
        connected = false;
        streams.clear();
    }

    private void answer(Callback callback) {
        if (connected) {
            List<MediaResourceInfo> resources = new ArrayList<>();
            for (MediaStream stream : streams) {
                for (MediaStreamTrack track : stream.audioTracks) {
                    resources.add(new MediaResourceInfo(RCRTCMediaType.AUDIO, stream.getId(), userId + "_" + stream.getId(), track.id()));
                }
                for (MediaStreamTrack track : stream.videoTracks) {
                    resources.add(new MediaResourceInfo(RCRTCMediaType.VIDEO, stream.getId(), userId + "_" + stream.getId(), track.id()));
                }
            }
            callback.onSuccess(resources, null);
        } else {
            callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
        }
    }

    private void answer(SdpCallback callback) {
        if (connected) {
            callback.onSuccess(new SessionDescription());
        } else {
            callback.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
        }
    }

    public interface Callback {
        void onSuccess(List<MediaResourceInfo> resources, Object extra);

        void onFailed(RTCErrorCode code);
    }
}
