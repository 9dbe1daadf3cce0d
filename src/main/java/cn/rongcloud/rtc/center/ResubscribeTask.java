/*
 * Runs one engine renegotiation for a resubscribe and leaves the state changes and finish() to
 * ResubscribeCallback.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.media.task.Task;

import java.util.List;

class ResubscribeTask extends Task {
    final CenterManager manager;
    /**
     * StreamInfo entries already marked SUBSCRIBING by CenterManager.resubscribe.
     */
    final List subscribing;
    /**
     * StreamInfo entries to drop; may be null or empty.
     */
    final List unsubscribing;
    ResubscribeTask(CenterManager manager, List subscribing, List unsubscribing){
        this.manager = manager;
        this.subscribing=subscribing;
        this.unsubscribing=unsubscribing;
    }

    @Override
    public void run() {
        manager.engine.renegotiate(new ResubscribeCallback(this));
    }
}
