/*
 * Collects RTC track events for the current room and sends them to the IM server as tab-separated
 * state strings, using R1 for device info and R2 for publish and subscribe changes. It also
 * forwards track lists to a StatHandler that runs on its own thread. Nothing is forwarded or
 * reported until setRoomId receives a non-empty id. The first forwarded message then creates the
 * handler thread. reset releases that handler and clears the room, so the next room starts with a
 * new handler.
 */
package cn.rongcloud.rtc.stat;

import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.TrackInfo;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.MediaStreamTrack;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Enum with a single constant, used as a process-wide singleton; roomId and handler are the state
 * shared by every caller.
 */
public enum RtcStatReporter {
    instance;
    private String roomId;
    private StatHandler handler;

    /**
     * The message codes must match the switch in StatHandler.handleMessage: 1 adds local tracks, 2
     * removes local tracks, 3 adds remote tracks and 4 removes remote tracks.
     */
    public void addLocalTracks(List<StatRecord> records) {
        sendMsg(1, records);
    }

    /**
     * Removal lists hold streamId_description strings, which StatHandler matches against each
     * record's key first and then its trackKey.
     */
    public void removeLocalTracks(List<String> records) {
        sendMsg(2, records);
    }

    public void addRemoteTracks(List<StatRecord> records) {
        sendMsg(3, records);
    }

    public void removeRemoteTracks(List<String> records) {
        sendMsg(4, records);
    }

    /**
     * A non-empty id triggers an immediate R1 report. A null or empty id only clears the room, so
     * sendMsg and reportTrackState drop everything until a new id is set.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
        if (!TextUtils.isEmpty(roomId)) {
            reportDeviceInfo();
        }
    }

    /**
     * Message 5 makes the old handler clear its maps and quit its looper. Nulling the field lets
     * the next sendMsg start a fresh thread bound to the room id current at that time.
     */
    public void reset() {
        if (handler != null) {
            handler.sendEmptyMessage(5);
        }
        handler = null;
        roomId = null;
    }

    /**
     * The handler is created lazily and keeps the roomId it was given, so a later setRoomId does
     * not change the handler's room until reset runs.
     */
    private void sendMsg(int what, Object obj) {
        if (TextUtils.isEmpty(roomId)) {
            FinLog.e("RongRtcStatMagr", "sendMsg RoomId is Null, what=" + what);
            return;
        }
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("RongRtcStatMagr");
            handlerThread.start();
            handler = new StatHandler(handlerThread.getLooper(), roomId);
        }
        handler.obtainMessage(what, obj).sendToTarget();
    }


    public void reportDeviceInfo() {
        // CPU core count and CPU frequency are sent as -1, the same no-data value the other report
        // lines use.
        String builder =
            // 消息类型 SDK版本号 media版本号 OS 手机型号 系统版本号 CPU核数 CPU频率 localid
            "R1"
                + "\t"
                + "4.0.2"
                + "\t" + "4.0.2"
                + "\t" + "Android"
                + "\t" + Build.BRAND + Build.MODEL
                + "\t" + Build.VERSION.RELEASE
                + "\t" + -1
                + "\t" + -1
                + "\t" + RCRTCEngine2.getInstance().getLocalId();

        sendRtcState(builder);
    }

    public void reportStreams(Map<MediaStream, MediaStreamTrack> streams) {
        if (streams == null || streams.isEmpty()) {
            return;
        }
        List<String> trackKeys = new ArrayList<>(streams.size());
        Set<MediaStream> keys = streams.keySet();
        List<StatRecord> records = new ArrayList<>();
        // For each entry the track id becomes the record key and the stream id becomes userId. A
        // track whose kind equals the video description (ignoring case) is VIDEO; any other kind
        // is treated as AUDIO.
        for (MediaStream msId : keys) {
            StatRecord record = new StatRecord(streams.get(msId).id(), msId.getId(),
                (RCRTCMediaType.VIDEO
                    .getDescription()
                    .equalsIgnoreCase(streams.get(msId).kind()))
                    ? RCRTCMediaType.VIDEO
                    : RCRTCMediaType.AUDIO);
            records.add(record);
            trackKeys.add(record.trackKey);
        }
        // The R2 "subscribe begin" line is sent before the records are queued to the handler.
        reportTrackState(true, true, trackKeys);
        addRemoteTracks(records);
    }

    /**
     * Because sub is true and uplink is false, this sends a "subscribe end" line and then removes
     * the remote records by streamId_description.
     */
    public void unsubscribeRemote(List<? extends TrackInfo> trackInfos) {
        List<String> tracks = buildTrackList(true, false, trackInfos);
        if (tracks != null) {
            removeRemoteTracks(tracks);
        }
    }


    /**
     * When pub is true, this sends "publish begin" and adds local records keyed by
     * streamId_description; otherwise it sends "publish end" and removes them. A null or empty
     * list does nothing, because buildTrackList returns null.
     */
    public void updateTracks(boolean pub, List<? extends TrackInfo> trackInfos) {
        List<String> tracks = buildTrackList(false, pub, trackInfos);
        if (tracks != null) {
            if (pub) {
                List<StatRecord> records = new ArrayList<>();
                for (TrackInfo trackInfo : trackInfos) {
                    records.add(new StatRecord(trackInfo.getStreamId(), trackInfo.getMediaType()));
                }
                addLocalTracks(records);
            } else {
                removeLocalTracks(tracks);
            }
        }

    }

    /**
     * Ids use the streamId + "_" + description format, the same format as StatRecord.trackKey,
     * which is what lets removals find their records.
     */
    private List<String> buildTrackList(boolean sub, boolean uplink,
                                        List<? extends TrackInfo> trackInfos) {
        if (trackInfos == null || trackInfos.isEmpty()) {
            return null;
        }
        List<String> trackIds = new ArrayList<>();
        for (TrackInfo info : trackInfos) {
            trackIds.add(info.getStreamId() + "_" + info.getMediaType().getDescription());
        }
        reportTrackState(sub, uplink, trackIds);
        return trackIds;
    }

    private void reportTrackState(boolean sub, boolean uplink, List<String> trackIds) {
        if (trackIds == null || trackIds.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            FinLog.e("RongRtcStatMagr", "reportR2 RoomId is Null");
            return;
        }
        // Example: sub=true, uplink=false and ids ["a_x","b_y"] give
        // "R2\tsubscribe\tend\ra_x\tb_y\t". The header ends with \r, and every id, including the
        // last, is followed by a tab.
        StringBuilder builder = new StringBuilder();
        builder.append("R2")
            .append("\t")
            .append(sub ? "subscribe" : "publish")
            .append("\t")
            .append(uplink ? "begin" : "end")
            .append("\r");
        Iterator<String> iterator = trackIds.iterator();
        String msId;
        while (iterator.hasNext()) {
            msId = iterator.next();
            builder.append(msId).append("\t");
        }

        sendRtcState(builder.toString());
    }

    /**
     * The outcome is only logged on error; a failed state is not retried.
     */
    private void sendRtcState(String state) {
        IMLibRTCClient.getInstance().setRTCUserState(roomId, state, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                FinLog.e("RongRtcStatMagr", "setRTCUserState Failed: " + e.getValue());
            }
        });
    }
}
