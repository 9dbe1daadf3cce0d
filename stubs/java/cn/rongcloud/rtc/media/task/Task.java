// Stand-in for the RongCloud RTC SDK (not rebuilt): a job of the one-at-a-time queue (TaskExecutor); the queue goes on once it calls finish().
package cn.rongcloud.rtc.media.task;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Task implements Runnable {
    private final AtomicBoolean finished = new AtomicBoolean();

    /** Only the first call counts. */
    public void finish() {
        if (finished.compareAndSet(false, true)) {
            TaskExecutor.getInstance().next();
        }
    }
}
