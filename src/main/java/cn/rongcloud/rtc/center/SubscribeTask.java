/*
 * Marks each requested stream in INIT as SUBSCRIBING and asks the engine to renegotiate.
 * SubscribeStreamsCallback then settles the states and answers the caller. Without an engine the
 * task fails with RongRTCCodeRTCConnectionIsNull.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.media.task.Task;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import java.util.List;

class SubscribeTask extends Task {
    final CenterManager manager;
    final LeaveCallback listener;
    /**
     * StreamInfo entries from CenterManager.subscribe; their states are changed in place, so the
     * caller's objects reflect the result.
     */
    final List streams;

    SubscribeTask(CenterManager manager, LeaveCallback listener, List streams) {
        this.manager = manager;
        this.listener = listener;
        this.streams = streams;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        FinLog.d("RongRTCPubSubClient", "subscribeResources() run");
        if (manager.engine == null) {
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBEAVSTREAM, RTCErrorCode.RongRTCCodeRTCConnectionIsNull, "roomId", manager.roomId);
            if (listener != null) {
                listener.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
            finish();
            return;
        }
        for (StreamInfo mediaTrackIn : (List<StreamInfo>) streams) {
            // Entries in any other state keep it, so subscribing to a stream already SUBSCRIBED
            // just renegotiates without changing it.
            if (mediaTrackIn.getState().equals(SubscribeState.INIT)) {
                mediaTrackIn.setState(SubscribeState.SUBSCRIBING);
            }
            FinLog.d("RongRTCPubSubClient", "subscribeResources() inputStream.getMediaUrl(): " + mediaTrackIn.getMediaUrl() + " type: " + mediaTrackIn.getType());
        }

        // The renegotiation picks up the new SUBSCRIBING states; the callback finishes the task.
        manager.engine.renegotiate(new SubscribeStreamsCallback(this,startTime));
    }
}
