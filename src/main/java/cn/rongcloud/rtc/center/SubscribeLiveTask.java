/*
 * Subscribes to a live stream URL through the engine, failing at once with
 * RongRTCCodeRTCConnectionIsNull when no engine exists, and leaving the reply to
 * SubscribeLiveCallback.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RCRTCAVStreamType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.callback.SubscribeCallback;
import cn.rongcloud.rtc.media.task.Task;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.ReportUtil;

class SubscribeLiveTask extends Task {
    final CenterManager manager;
    /**
     * The live URL; CenterManager also stores it so a reconnect can repeat this subscription.
     */
    final String url;
    final SubscribeCallback callback;
    final RCRTCAVStreamType streamType;
    SubscribeLiveTask(CenterManager manager, String url, SubscribeCallback callback, RCRTCAVStreamType streamType){
        this.manager = manager;
        this.url=url;
        this.callback=callback;
        this.streamType=streamType;
    }

    @Override
    public void run() {
        // Taken before the engine call so the callback can log the full negotiation time.
        long startTime = System.currentTimeMillis();
        FinLog.i("RongRTCPubSubClient", "subscribeLiveResources() run -- " + this.url);
        // Without an engine the caller is told, the error is reported and the task finishes here,
        // since no callback will run.
        if (manager.engine == null) {
            if (this.callback != null) {
                this.callback.notifyFailed(RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            }
            FinLog.i("RongRTCPubSubClient", "subscribeLiveResources() run -- onFailed " + RTCErrorCode.RongRTCCodeRTCConnectionIsNull.name());
            ReportUtil.appError(ReportUtil.TAG.SUBSCRIBELIVESTREAM, RTCErrorCode.RongRTCCodeRTCConnectionIsNull);
            finish();
            return;
        }

        manager.engine.subscribeLive(url, streamType, new SubscribeLiveCallback(this,startTime));
    }
}
