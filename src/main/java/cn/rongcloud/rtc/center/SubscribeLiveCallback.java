/*
 * Reports the outcome of a live-URL subscription, notifies the SubscribeCallback if one was given,
 * and finishes the task on either result.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.media.SdpCallback;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

class SubscribeLiveCallback implements SdpCallback {
    final SubscribeLiveTask task;
    /**
     * Time taken when the task started, used to log how long the live SDP negotiation took.
     */
    final long startTime;
    SubscribeLiveCallback(SubscribeLiveTask task, long startTime){
        this.task = task;
        this.startTime=startTime;
    }

    @Override
    public void onSuccess(SessionDescription description) {
        ReportUtil.appRes(ReportUtil.TAG.SUBSCRIBELIVESTREAM, "code", 0);
        // Cost time is the wall-clock milliseconds from task start to this callback.
        FinLog.i("RongRTCPubSubClient", "subscribeLiveSDP onSuccess() costTime = " + (System.currentTimeMillis() - startTime));
        if (task.callback != null) {
            task.callback.notifySuccess();
        }
        task.finish();
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM, errorCode);
        FinLog.e("RongRTCPubSubClient", "subscribeLiveSDP onFailed() errorCode: " + errorCode);
        if (task.callback != null) {
            // The engine's error code is passed to the caller unchanged.
            task.callback.notifyFailed(errorCode);
        }
        task.finish();
    }
}
