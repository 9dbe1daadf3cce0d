/*
 * Completes an unsubscribe after the engine's renegotiation. On success, streams still
 * UNSUBSCRIBING go back to INIT, the stats reporter drops them, the result is reported and the
 * LeaveCallback is told. On failure, those streams return to SUBSCRIBED because they are still
 * being received, and the caller gets the engine's error. The task finishes either way.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.media.SdpCallback;
import cn.rongcloud.rtc.stat.RtcStatReporter;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import java.util.List;

class UnsubscribeStreamsCallback implements SdpCallback {
    final UnsubscribeStreamsTask task;
    UnsubscribeStreamsCallback(UnsubscribeStreamsTask task){
        this.task =task;
    }
    @Override
    public void onSuccess(SessionDescription description) {
        for (StreamInfo info : (List<StreamInfo>) task.streams) {
            // Only entries this unsubscribe marked change; others keep their state.
            if (info.getState().equals(SubscribeState.UNSUBSCRIBING)) {
                info.setState(SubscribeState.INIT);
            }
        }
        // The whole requested list goes to the stats reporter, including entries that were not
        // SUBSCRIBED.
        RtcStatReporter.instance.unsubscribeRemote(task.streams);
        ReportUtil.appRes(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM, task.manager.roomId);
        if (task.listener != null) {
            task.listener.onSuccess();
        }
        task.finish();
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.UNSUBSCRIBEAVSTREAM, errorCode, "roomId", task.manager.roomId);
        for (StreamInfo info : (List<StreamInfo>) task.streams) {
            if (info.getState().equals(SubscribeState.UNSUBSCRIBING)) {
                // A failed renegotiation leaves the streams flowing, so they are marked SUBSCRIBED
                // again.
                info.setState(SubscribeState.SUBSCRIBED);
            }
        }
        if (task.listener != null) {
            task.listener.onFailed(errorCode);
        }
        FinLog.e("RongRTCPubSubClient", "unSubscribeResources onFailed() errorCode: " + errorCode);
        task.finish();
    }
}
