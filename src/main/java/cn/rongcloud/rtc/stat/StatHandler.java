/*
 * Runs on the dedicated thread created by RtcStatReporter and keeps per-track statistics records
 * for published and subscribed tracks. Every 2000 ms a task asks CenterManager for stats with this
 * object as the observer. onComplete posts the result back as message 100, so parsing and map
 * updates stay on this handler's thread. Parsed values are merged into the StatRecords, then one
 * R3 block for sending tracks and one R4 block for receiving tracks go out through
 * setRTCUserState. Message 5 clears everything and quits the looper.
 */
package cn.rongcloud.rtc.stat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.rtc.RCRTCEngine2;
import cn.rongcloud.rtc.api.report.ReportUserInfo;
import cn.rongcloud.rtc.api.report.StatusBean;
import cn.rongcloud.rtc.api.report.StatusReport;
import cn.rongcloud.rtc.api.report.StatusReportParser;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.center.CenterManager;
import cn.rongcloud.rtc.center.local.MediaParams;
import cn.rongcloud.rtc.core.StatsObserver;
import cn.rongcloud.rtc.core.StatsReport;
import cn.rongcloud.rtc.user.LocalUser;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.NetUtils;
import cn.rongcloud.rtc.utils.PerformanceMonitoring;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.RongIMClient;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StatHandler extends Handler implements StatsObserver {
    private String roomId;
    /**
     * Both maps are keyed by StatRecord.key. publishStats holds local tracks and subscribeStats
     * holds remote tracks.
     */
    private Map<String, StatRecord> publishStats = new HashMap<>();
    private Map<String, StatRecord> subscribeStats = new HashMap<>();
    /**
     * Mirrors every entry of both maps under the same key. It is passed to the parser so parsed
     * stats can be attributed to those keys.
     */
    private HashMap<String, ReportUserInfo> userInfos = new HashMap<>();
    private PerformanceMonitoring perfMonitor;
    /**
     * The task reschedules itself after each run, so polling continues until the looper quits.
     * While no tracks exist, reportStats simply returns early.
     */
    private Runnable reportTask =
        new Runnable() {
            @Override
            public void run() {
                reportStats();
                postDelayed(reportTask, 2000L);
            }
        };
    private StatusReportParser parser = new StatusReportParser();

    public StatHandler(Looper looper, String roomId) {
        super(looper);
        this.roomId = roomId;
        perfMonitor = new PerformanceMonitoring(Process.myPid());
        // The first poll happens 2000 ms after construction.
        postDelayed(reportTask, 2000L);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // local
                handleTracks(true, msg.obj);
                break;
            case 3: // remote
                handleTracks(false, msg.obj);
                break;
            case 2:
                // remove local
                removeTracks(true, msg.obj);
                break;
            case 4: // remove remote
                removeTracks(false, msg.obj);
                break;
            case 5: // release
                release();
                break;
            case 100: // report
                // Tracks may have been removed between the stats request and the reply, so the
                // track check is repeated before parsing.
                if (!hasNoTracks()) {
                    reportStatus(parseStats((StatsReport[]) msg.obj));
                }
                break;
        }
    }

    private void reportStatus(StatusReport status) {
        reportStatusLines(status, publishStats.values(), true);
        reportStatusLines(status, subscribeStats.values(), false);
    }

    /**
     * The header carries the bitrate, two or three CPU fields, the network name, rtt, IP,
     * available receive and send bandwidth, and discarded packets, and it ends with \r. On Android
     * O and later the CPU fields read "-1\t-1\t<cpu>"; before that they read "<app>\t<proc>\t-1".
     * Each track line that follows ends with \n, and null records are skipped.
     */
    private void reportStatusLines(StatusReport status, Collection<StatRecord> list, boolean send) {
        if (list.isEmpty()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // header line (R3 for sent, R4 for received tracks), then one line per track
        builder.append(send ? "R3" : "R4")
            .append("\t")
            .append(send ? status.bitRateSend : status.bitRateRcv)
            .append("\t");
        if (perfMonitor.isAboveAndroidO()) {
            builder.append(-1).append("\t").append(-1).append("\t").append(perfMonitor.getCpuRate());
        } else {
            builder.append(perfMonitor.getAppRate()).append("\t").append(perfMonitor.getProcRate()).append("\t").append(-1);
        }
        builder.append("\t")
            .append(networkTypeName(NetUtils.getNetworkState(RCRTCEngine2.getInstance().getContext())))
            .append("\t")
            .append(status.rtt)
            .append("\t")
            .append(status.ipAddress)
            .append("\t")
            .append(status.googAvailableReceiveBandwidth)
            .append("\t")
            .append(status.googAvailableSendBandwidth)
            .append("\t")
            .append(status.packetsDiscardedOnSend)
            .append("\r");

        for (StatRecord record : list) {
            if (record == null) {
                continue;
            }
            builder.append(record.toReportLine()).append("\n");
        }
        sendState(builder.toString());
    }

    /**
     * countCpuData runs here, before reportStatusLines reads the CPU figures. An id with no
     * matching record yields null from the map lookup, and updateStat then ignores it.
     */
    private StatusReport parseStats(StatsReport[] reports) {
        StatusReport statusReport = parser.getParseResult(reports, userInfos);
        perfMonitor.countCpuData();
        for (String uid : statusReport.statusAudioSends.keySet()) {
            updateStat(publishStats.get(uid), statusReport.statusAudioSends.get(uid), false, true);
        }
        for (String id : statusReport.statusVideoSends.keySet()) {
            updateStat(publishStats.get(id), statusReport.statusVideoSends.get(id), true, true);
        }
        for (String s : statusReport.statusVideoRcvs.keySet()) {
            updateStat(subscribeStats.get(s), statusReport.statusVideoRcvs.get(s), true, false);
        }
        for (String statusAudioRcv : statusReport.statusAudioRcvs.keySet()) {
            updateStat(
                subscribeStats.get(statusAudioRcv),
                statusReport.statusAudioRcvs.get(statusAudioRcv),
                false,
                false);
        }
        return statusReport;
    }

    private void updateStat(StatRecord statusForm, StatusBean statusBean, boolean video,
                            boolean send) {
        // Fields change only when both a record and a sample exist. Bitrate is a pairwise running
        // average, so samples 300, 500 and 700 give 300, 400 and 550, and recent samples weigh
        // most.
        if (statusForm != null && statusBean != null) {
            // The first sample is taken as is; later ones are averaged with the old one.
            statusForm.bitRate =
                statusForm.bitRate == -1 ? statusBean.bitRate : (statusForm.bitRate + statusBean.bitRate) / 2;
            statusForm.packetLossRate = statusBean.packetLostRate / 100L;
            statusForm.jitter = statusBean.googJitterReceived;
            statusForm.codecName = statusBean.codecName;
            statusForm.firCount = statusBean.googFirsReceived;
            statusForm.rtt = statusBean.rtt;
            // Receiving tracks always get resourceNormal -1; only sending tracks compute 1 or 0.
            if (!send) {
                statusForm.renderDelayMs = statusBean.googRenderDelayMs;
                statusForm.resourceNormal = -1;
            } else {
                LocalUser user = RCRTCEngine2.getInstance().getLocalUser();
                if (user != null) {
                    // Tiny tracks take the tiny stream's state. Other tracks are matched by
                    // streamId_description among the local streams, and no match gives 0.
                    if (statusForm.trackKey.contains("_tiny")) {
                        statusForm.resourceNormal =
                            user.getTinyStream().getResourceState() == RCRTCResourceState.NORMAL ? 1 : 0;
                    } else {
                        boolean normal = false;
                        for (MediaParams mediaParams : user.getStreams()) {
                            if (TextUtils.equals(
                                statusForm.trackKey,
                                mediaParams.getStreamId() + "_" + mediaParams.getMediaType().getDescription())) {
                                normal = mediaParams.getResourceState() == RCRTCResourceState.NORMAL;
                                break;
                            }
                        }
                        statusForm.resourceNormal = normal ? 1 : 0;
                    }
                } else {
                    // With no local user, resourceNormal keeps its previous value.
                    Log.e("StatHandler", "updateStatForm: RongRTCLocalUser is Null");
                }
            }
            if (video) {
                if (send) {
                    // Only for sent video is an "unknown" implementation name replaced with
                    // "MediaCodec".
                    statusForm.codecImplementationName =
                        "unknown".equals(statusBean.codecImplementationName)
                            ? "MediaCodec"
                            : statusBean.codecImplementationName;
                    statusForm.nacks = statusBean.googNacksReceived;
                    statusForm.plis = statusBean.googPlisReceived;
                } else {
                    statusForm.codecImplementationName = statusBean.codecImplementationName;
                }
                statusForm.frameRate = statusBean.frameRate;
                statusForm.frameHeight = statusBean.frameHeight;
                statusForm.frameWidth = statusBean.frameWidth;
            } else {
                // For sent audio the level comes from the parser's input level, not from the
                // per-track sample.
                statusForm.audioLevel =
                    send ? parser.getAudioInputLevel() : statusBean.audioOutputLevel;
            }
        }
    }

    /**
     * Reports are dropped, not queued, while the IM connection is not CONNECTED; failures are only
     * logged.
     */
    public void sendState(String msg) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus()
            != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return;
        }
        IMLibRTCClient.getInstance().setRTCUserState(
            roomId,
            msg,
            new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    FinLog.e("StatHandler", "setRTCUserState Failed: " + errorCode.getValue());
                }
            });
    }

    private void handleTracks(boolean local, Object obj) {
        if (obj == null) {
            return;
        }
        // Add messages (codes 1 and 3) carry a List<StatRecord>, so this cast relies on that
        // payload.
        List<StatRecord> tracks = (List<StatRecord>) obj;
        if (local) {
            addTracks(tracks, publishStats);
        } else {
            addTracks(tracks, subscribeStats);
        }
    }

    private void addTracks(List<StatRecord> records, Map<String, StatRecord> map) {
        if (records == null || records.isEmpty()) {
            return;
        }
        // A duplicate key keeps the first record and the values it has accumulated.
        for (StatRecord record : records) {
            if (map.containsKey(record.key)) {
                continue;
            }
            map.put(record.key, record);
            userInfos.put(record.key, new ReportUserInfo(record.userId, record.trackKey));
        }
    }

    private void removeTracks(boolean local, Object obj) {
        if (obj == null) {
            return;
        }
        List<String> users = (List<String>) obj;
        if (local) {
            removeTrackEntries(users, publishStats);
        } else {
            removeTrackEntries(users, subscribeStats);
        }
    }

    private void removeTrackEntries(List<String> users, Map<String, StatRecord> map) {
        if (users == null || users.isEmpty()) {
            return;
        }
        // Lookup by key matches local records, whose key equals trackKey. Otherwise the values are
        // scanned for a matching trackKey, as for remote records keyed by track id, and only the
        // first match is removed.
        for (String user : users) {
            if (map.containsKey(user)) {
                map.remove(user);
                userInfos.remove(user);
            } else {
                Iterator<StatRecord> iterator = map.values().iterator();
                StatRecord record;
                while (iterator.hasNext()) {
                    record = iterator.next();
                    if (user.equals(record.trackKey)) {
                        iterator.remove();
                        userInfos.remove(record.key);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Afterwards the fields are null and the looper has quit, so this handler cannot be reused;
     * RtcStatReporter drops its reference after sending 5.
     */
    private void release() {
        if (publishStats != null) {
            publishStats.clear();
        }
        if (subscribeStats != null) {
            subscribeStats.clear();
        }
        if (userInfos != null) {
            userInfos.clear();
        }
        if (perfMonitor != null) {
            perfMonitor.relase();
        }
        perfMonitor = null;
        parser = null;
        subscribeStats = publishStats = null;
        userInfos = null;
        if (getLooper() != null) {
            getLooper().quit();
        }
    }

    private void reportStats() {
        if (hasNoTracks()) {
            return;
        }
        // Results arrive later through onComplete, not as a return value.
        CenterManager.getInstance().getStats(this, null);
    }

    private boolean hasNoTracks() {
        return publishStats.isEmpty() && subscribeStats.isEmpty();
    }

    @Override
    public void onComplete(StatsReport[] statsReports) {
        obtainMessage(100, statsReports).sendToTarget();
    }

    /**
     * Maps NetUtils state codes: 1 is wlan, 2 to 4 are mobile generations, and anything else is
     * "unknown".
     */
    private String networkTypeName(int netState) {
        switch (netState) {
            case 1:
                return "wlan";
            case 2:
                return "2G";
            case 3:
                return "3G";
            case 4:
                return "4G";
        }
        return "unknown";
    }
}
