/*
 * Runs an engine renegotiation for an unsubscribe with a keep list, leaving the state changes to
 * UnsubscribeCallback. Without an engine it only logs and finishes, with no states changed.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.media.task.Task;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.List;

class UnsubscribeTask extends Task {
    final CenterManager manager;
    final List unsubscribe;
    /**
     * Streams that must stay subscribed; UnsubscribeCallback leaves matching entries untouched.
     */
    final List keep;
    UnsubscribeTask(CenterManager manager, List unsubscribe, List keep){
        this.manager=manager;
        this.unsubscribe=unsubscribe;
        this.keep = keep;
    }

    @Override
    public void run() {
        if (manager.engine == null) {
            FinLog.e("RongRTCPubSubClient", "" + RTCErrorCode.RongRTCCodeRTCConnectionIsNull.getReason());
            finish();
            return;
        }
        manager.engine.renegotiate(new UnsubscribeCallback(this));
    }
}
