// Stand-in for the RongCloud RTC SDK (not rebuilt): holds the effect managers and the local streams: the camera stream with one audio and one video
// track (ids only, no capture) and one stream per custom tag; there is no screen share.
package cn.rongcloud.rtc.center.local;

import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.audio.AudioEffectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioEffectRegistry {
    private static final AudioEffectRegistry INSTANCE = new AudioEffectRegistry();
    private final List<AudioEffectManager> managers = new ArrayList<>();
    private final Map<String, MediaStream> streams = new HashMap<>();
    private final AudioTrack audioTrack = new AudioTrack("RongCloudRTC_audio");
    private final VideoTrack videoTrack = new VideoTrack("RongCloudRTC_video");

    public static AudioEffectRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AudioEffectManager manager) {
        managers.add(manager);
    }

    public synchronized void unregister(AudioEffectManager manager) {
        managers.remove(manager);
    }

    public synchronized MediaStream getLocalStream() {
        return streams.computeIfAbsent("RongCloudRTC", MediaStream::new);
    }

    public MediaStream getScreenStream() {
        return null;
    }

    public AudioTrack getLocalAudioTrack() {
        return audioTrack;
    }

    public VideoTrack getLocalVideoTrack() {
        return videoTrack;
    }

    public VideoTrack getScreenVideoTrack() {
        return null;
    }

    /** The stream of the params' tag, made on first use; the same one each time after. */
    public synchronized MediaStream createStream(MediaParams params) {
        return streams.computeIfAbsent(params.getTag(), MediaStream::new);
    }
}
