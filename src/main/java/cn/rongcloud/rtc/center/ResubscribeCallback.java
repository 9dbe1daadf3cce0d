/*
 * Settles the subscription states after the renegotiation started by ResubscribeTask, with no user
 * callback. On success streams still SUBSCRIBING become SUBSCRIBED and all unsubscribed streams go
 * back to INIT. On failure both changes are reversed, and the task finishes either way.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.media.SdpCallback;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.List;

class ResubscribeCallback implements SdpCallback {
    final ResubscribeTask task;
    ResubscribeCallback(ResubscribeTask task){
        this.task = task;
    }
    @Override
    public void onSuccess(SessionDescription description) {
        FinLog.i("ResourceTools", "Resubscribe->onSuccess");
        // Only entries still SUBSCRIBING change, so a stream whose state moved on meanwhile is
        // left alone.
        for (StreamInfo info : (List<StreamInfo>) task.subscribing) {
            if (info.getState().equals(SubscribeState.SUBSCRIBING)) {
                info.setState(SubscribeState.SUBSCRIBED);
            }
        }
        if (task.unsubscribing != null && task.unsubscribing.size() > 0) {
            // Every entry in the unsubscribe list is reset, whatever its current state.
            for (StreamInfo info : (List<StreamInfo>) task.unsubscribing) {
                info.setState(SubscribeState.INIT);
            }
        }
        task.finish();
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        FinLog.i("ResourceTools", "Resubscribe->onFailed :" + errorCode );
        // Failed subscriptions return to INIT so a later subscribe, which only promotes INIT
        // entries, can try them again.
        for (StreamInfo info : (List<StreamInfo>) task.subscribing) {
            if (info.getState().equals(SubscribeState.SUBSCRIBING)) {
                info.setState(SubscribeState.INIT);
            }
        }
        if (task.unsubscribing != null && task.unsubscribing.size() > 0) {
            for (StreamInfo info : (List<StreamInfo>) task.unsubscribing) {
                // A failed renegotiation means those streams are still received, so they are
                // marked SUBSCRIBED again.
                info.setState(SubscribeState.SUBSCRIBED);
            }
        }
        task.finish();
    }
}
