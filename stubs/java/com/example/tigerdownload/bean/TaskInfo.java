// Stand-in for the private tigerdownload library: one download, its target and its progress.
package com.example.tigerdownload.bean;

public class TaskInfo {
    public interface Observer {
        void onProgress(TaskInfo info);
    }

    private final String url;
    private final String path;
    private final Observer observer;
    private final boolean runMain;
    private long contentLength;
    private long readLength;

    private TaskInfo(Builder builder) {
        this.url = builder.url;
        this.path = builder.path;
        this.observer = builder.observer;
        this.runMain = builder.runMain;
    }

    public String getUrl() {
        return url;
    }

    /** The folder (or file) given to the builder. */
    public String getPath() {
        return path;
    }

    public Observer getObserver() {
        return observer;
    }

    public boolean isRunMain() {
        return runMain;
    }

    /** Total bytes, 0 while the server has not said. */
    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public static class Builder {
        private final String url;
        private final String path;
        private Observer observer;
        private boolean runMain;

        public Builder(String url, String path) {
            this.url = url;
            this.path = path;
        }

        public Builder registerObserver(Observer observer) {
            this.observer = observer;
            return this;
        }

        /** Report progress on the main thread instead of the download thread. */
        public Builder runMain(boolean runMain) {
            this.runMain = runMain;
            return this;
        }

        public TaskInfo build() {
            return new TaskInfo(this);
        }
    }
}
