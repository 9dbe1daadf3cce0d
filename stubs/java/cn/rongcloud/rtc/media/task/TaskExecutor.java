// Stand-in for the RongCloud RTC SDK (not rebuilt): runs queued tasks one at a time, in order, on one worker thread; the next starts when the
// running one finishes (a task that throws is finished).
package cn.rongcloud.rtc.media.task;

import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final Queue<Task> queue = new ArrayDeque<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RongRTCTask");
        thread.setDaemon(true);
        return thread;
    });
    private boolean running;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Task task) {
        queue.add(task);
        if (!running) {
            next();
        }
    }

    synchronized void next() {
        Task task = queue.poll();
        running = task != null;
        if (task != null) {
            worker.execute(() -> {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    FinLog.e("TaskExecutor", "task failed: " + e);
                    task.finish();
                }
            });
        }
    }
}
