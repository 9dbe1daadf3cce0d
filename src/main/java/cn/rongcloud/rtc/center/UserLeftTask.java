/*
 * Re-syncs the engine's SDP after a user leaves, skipping the sync while releasing or before an
 * engine exists.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.media.task.Task;

class UserLeftTask extends Task {
    final CenterManager manager;

    UserLeftTask(CenterManager center) {
        this.manager = center;
    }

    @Override
    public void run() {
        if (manager.engine == null || manager.releasing) {
            finish();
            return;
        }
        manager.engine.syncSdp(new UserLeftCallback(this));
    }
}
