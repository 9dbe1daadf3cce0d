/*
 * Settles states after the renegotiation started by UnsubscribeTask, without any user callback. On
 * success every unsubscribed stream goes back to INIT unless the keep list holds one with the same
 * stream id and type. On failure entries still UNSUBSCRIBING return to SUBSCRIBED. The task
 * finishes either way.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.remote.StreamInfo;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.media.SdpCallback;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.List;

class UnsubscribeCallback implements SdpCallback {
    final UnsubscribeTask task;
    UnsubscribeCallback(UnsubscribeTask task){
        this.task = task;
    }
    @Override
    public void onSuccess(SessionDescription description) {
        FinLog.d("ResourceTools", "ResourceTools->onUnSubscribeResources->onSuccess");
        for (StreamInfo unSub : (List<StreamInfo>) task.unsubscribe) {
            // With an empty or null keep list every entry is reset; otherwise each entry is
            // checked against keep.
            if (task.keep != null && task.keep.size() > 0) {
                boolean kept = false;
                for (StreamInfo sub : (List<StreamInfo>) task.keep) {
                    // A match needs both the stream id and the media type: unsubscribing A video
                    // and A audio while keeping A video resets only A audio.
                    if (unSub.getStreamId().equals(sub.getStreamId())
                            && unSub.getType() == sub.getType()) {
                        kept = true;
                        break;
                    }
                }
                if (!kept) {
                    unSub.setState(SubscribeState.INIT);
                }
            } else {
                unSub.setState(SubscribeState.INIT);
            }
        }
        task.finish();
    }

    @Override
    public void onFailed(RTCErrorCode errorCode) {
        FinLog.d("ResourceTools", "ResourceTools->onUnSubscribeResources->onFailed :" + errorCode.getReason());
        for (StreamInfo unSub : (List<StreamInfo>) task.unsubscribe) {
            // Only entries marked UNSUBSCRIBING are restored; entries in other states keep them.
            if (unSub.getState().equals(SubscribeState.UNSUBSCRIBING)) {
                unSub.setState(SubscribeState.SUBSCRIBED);
            }
        }
        task.finish();
    }
}
