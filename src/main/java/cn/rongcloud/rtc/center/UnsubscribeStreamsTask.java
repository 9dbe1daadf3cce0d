/*
 * Marks each requested SUBSCRIBED stream as UNSUBSCRIBING and asks the engine to renegotiate.
 * UnsubscribeStreamsCallback then settles the states and answers the caller. Without an engine the
 * task fails with RongRTCCodeRTCConnectionIsNull and finishes at once.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.LeaveCallback;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.media.task.Task;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import java.util.List;

class UnsubscribeStreamsTask extends Task {
    final CenterManager manager;
    final LeaveCallback listener;
    /**
     * StreamInfo entries from CenterManager.unsubscribeStreams; their states are changed in place.
     */
    final List streams;

    UnsubscribeStreamsTask(CenterManager manager, LeaveCallback listener, List streams) {
        this.manager = manager;
        this.listener = listener;
        this.streams = streams;
    }

    @Override
    public void run() {
        FinLog.i("RongRTCPubSubClient", "unSubscribeResources run()");
        if (manager.engine == null) {
            ReportUtil.appError(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM, RTCErrorCode.RongRTCCodeRTCConnectionIsNull, "roomId", manager.roomId);
            if (listener != null) {
                listener.onFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
            finish();
            return;
        }
        for (StreamInfo info : (List<StreamInfo>) streams) {
            // Streams not SUBSCRIBED are left alone, so the callback's UNSUBSCRIBING checks skip
            // them.
            if (info.getState().equals(SubscribeState.SUBSCRIBED)) {
                info.setState(SubscribeState.UNSUBSCRIBING);
            }
        }
        manager.engine.renegotiate(new UnsubscribeStreamsCallback(this));
    }
}
