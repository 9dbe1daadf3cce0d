/*
 * Downloads videos near the current list position into a private cache folder on one worker
 * thread, and returns a local file URL once a video is fully cached. Each URL gets one PreloadTask
 * tagged with its list position; pausePreload and resumePreload cancel or restart tasks by
 * comparing that position with the scroll position, and mIsStartPreload decides whether new tasks
 * start at once. A task streams into a .tmp file and renames it to its MD5 name only after a full
 * download, then leaves the map and triggers trimCache. The manager's monitor guards the map and
 * the flag.
 */
package com.example.doctorclient.dkplayer.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 短视频预加载：把列表中当前位置附近的视频下载到缓存目录，下载完整的视频从本地文件播放。
 * 滑动时暂停滑动方向之后的下载，停止滑动后继续下载前方的视频。
 */
public class PreloadManager {
    /** 单个视频最多缓存的字节数，超过则不缓存，直接在线播放 */
    private static final long MAX_VIDEO_LENGTH = 30L * 1024 * 1024;
    /** 缓存目录总大小上限，超过时先删最早的文件 */
    private static final long MAX_CACHE_SIZE = 200L * 1024 * 1024;

    private static PreloadManager sPreloadManager;

    /**
     * One thread, so downloads run one at a time in submission order and trimCache runs never
     * overlap.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Keyed by URL so each URL has at most one task; insertion order sets the order in which tasks
     * are resubmitted on resume.
     */
    private final Map<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    private final File mCacheDir;
    /**
     * False between pausePreload and resumePreload; tasks added in that window are stored but not
     * started.
     */
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-preload");
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    /**
     * @param rawUrl   视频地址
     * @param position 在列表中的位置
     */
    public synchronized void addPreloadTask(String rawUrl, int position) {
        // Skips null and non-http URLs and ones whose final cache file exists; a leftover .tmp
        // file does not count.
        if (rawUrl == null || !rawUrl.startsWith("http") || cacheFile(rawUrl).exists()) {
            return;
        }
        PreloadTask old = mPreloadTasks.get(rawUrl);
        // Re-adding a known URL only moves its position for later pause and resume checks.
        if (old != null) {
            old.mPosition = position;
            return;
        }
        PreloadTask task = new PreloadTask(rawUrl, position);
        mPreloadTasks.put(rawUrl, task);
        if (mIsStartPreload) {
            task.execute();
        }
    }

    public synchronized void removePreloadTask(String rawUrl) {
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * 滑动中：向后滑取消当前及之后的下载，向前滑取消当前及之前的下载
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Example: at position 5 with isReverseScroll false, tasks at 3 and 5 are cancelled
            // and 6 and 8 kept; with it true, 5 and 8 are cancelled.
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    /**
     * 停止滑动：继续下载滑动方向上还没缓存的视频
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // Strict comparison, so a task at exactly this position is not restarted; execute
            // ignores tasks still marked started.
            if (isReverseScroll ? task.mPosition < position : task.mPosition > position) {
                task.execute();
            }
        }
    }

    /**
     * 已完整缓存的视频返回本地文件地址，否则返回原地址在线播放
     */
    public String getPlayUrl(String rawUrl) {
        if (rawUrl == null) {
            return null;
        }
        File file = cacheFile(rawUrl);
        return file.exists() ? Uri.fromFile(file).toString() : rawUrl;
    }

    private File cacheFile(String rawUrl) {
        try {
            // Hex of the MD5 digest, two characters per byte, so each URL maps to the same
            // 32-character name; on failure the URL's hashCode is used instead.
            byte[] digest = MessageDigest.getInstance("MD5").digest(rawUrl.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(mCacheDir, name.toString());
        } catch (Exception e) {
            return new File(mCacheDir, String.valueOf(rawUrl.hashCode()));
        }
    }

    private void trimCache() {
        File[] files = mCacheDir.listFiles((dir, name) -> !name.endsWith(".tmp"));
        if (files == null) {
            return;
        }
        // Oldest first. Files of 150, 60 and 10 MB total 220 MB, over the 200 MB limit, so only
        // the 150 MB file is deleted, leaving 70 MB.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > MAX_CACHE_SIZE; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private class PreloadTask implements Runnable {
        final String mRawUrl;
        volatile int mPosition;
        private volatile boolean mIsCanceled;
        private boolean mIsExecuted;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        synchronized void execute() {
            // Repeated execute calls submit at most once until cancel clears the flag.
            if (mIsExecuted) {
                return;
            }
            mIsExecuted = true;
            mIsCanceled = false;
            mExecutorService.submit(this);
        }

        synchronized void cancel() {
            // Cancelling a task that was never started does nothing.
            if (mIsExecuted) {
                mIsCanceled = true;
                mIsExecuted = false;
            }
        }

        @Override
        public void run() {
            File target = cacheFile(mRawUrl);
            // Checked on the worker thread because a cancel, or an earlier completed run, may have
            // happened while this run was queued.
            if (mIsCanceled || target.exists()) {
                return;
            }
            File tmp = new File(mCacheDir, target.getName() + ".tmp");
            HttpURLConnection connection = null;
            boolean complete = false;
            try {
                mCacheDir.mkdirs();
                connection = (HttpURLConnection) new URL(mRawUrl).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                long length = connection.getContentLengthLong();
                // Non-200 responses and declared sizes over 31,457,280 bytes stop before reading;
                // an unknown size reported as -1 passes.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || length > MAX_VIDEO_LENGTH) {
                    return;
                }
                long read = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while (!mIsCanceled && (n = in.read(buffer)) != -1) {
                        read += n;
                        // Also caps streams without a declared length; returning here leaves
                        // complete false, so finally deletes the .tmp file.
                        if (read > MAX_VIDEO_LENGTH) {
                            return;
                        }
                        out.write(buffer, 0, n);
                    }
                }
                // Success needs no cancel, a byte count matching any declared length, and a
                // successful rename.
                complete = !mIsCanceled && (length < 0 || read == length) && tmp.renameTo(target);
            } catch (Exception ignored) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                if (!complete) {
                    tmp.delete();
                } else {
                    synchronized (PreloadManager.this) {
                        mPreloadTasks.remove(mRawUrl);
                    }
                    trimCache();
                }
            }
        }
    }
}
