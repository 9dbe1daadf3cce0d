/*
 * Completes a subscribe after the engine's renegotiation. On success, streams still SUBSCRIBING
 * become SUBSCRIBED, the result is reported and the LeaveCallback is told. On failure, those
 * streams return to INIT so they can be subscribed again, and the caller gets the engine's error.
 * The task finishes either way.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.media.SdpCallback;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

import java.util.List;

class SubscribeStreamsCallback implements SdpCallback {
    final SubscribeTask task;
    /**
     * Time SubscribeTask started, used only to log the cost of the renegotiation.
     */
    final long startTime;
    SubscribeStreamsCallback(SubscribeTask task, long startTime){
        this.task = task;
        this.startTime=startTime;
    }
    @Override
    public void onSuccess(SessionDescription description) {
        FinLog.d("RongRTCPubSubClient", "subscribeResources onSuccess() costTime = " + (System.currentTimeMillis() - startTime));
        for (StreamInfo info : (List<StreamInfo>) task.streams) {
            // Only entries this subscribe moved to SUBSCRIBING change; streams that were already
            // SUBSCRIBED are left as they are.
            if (info.getState().equals(SubscribeState.SUBSCRIBING)) {
                info.setState(SubscribeState.SUBSCRIBED);
            }
        }
        ReportUtil.appRes(ReportUtil.TAG.SUBSCRIBEAVSTREAM, task.manager.roomId);
        if (task.listener != null) {
            task.listener.onSuccess();
        }
        task.finish();
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.SUBSCRIBEAVSTREAM, errorCode, "roomId", task.manager.roomId);
        FinLog.e("RongRTCPubSubClient", "subscribeResources onFailed() errorCode: " + errorCode);
        for (StreamInfo info : (List<StreamInfo>) task.streams) {
            // Returning failed entries to INIT matters because SubscribeTask only promotes INIT
            // entries to SUBSCRIBING.
            if (info.getState().equals(SubscribeState.SUBSCRIBING)) {
                info.setState(SubscribeState.INIT);
            }
        }
        if (task.listener != null) {
            task.listener.onFailed(errorCode);
        }
        task.finish();
    }
}
