// Stand-in for DKPlayer 2.x VideoViewManager: remembers the current player and pauses or resumes it.
package com.dueeeke.videoplayer.player;

import java.lang.ref.WeakReference;

public class VideoViewManager {

    private static VideoViewManager sInstance;
    private WeakReference<IjkVideoView> mPlayer;

    private VideoViewManager() {
    }

    public static VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    public void setCurrentVideoPlayer(IjkVideoView player) {
        mPlayer = new WeakReference<>(player);
    }

    public void pause() {
        IjkVideoView player = mPlayer == null ? null : mPlayer.get();
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        IjkVideoView player = mPlayer == null ? null : mPlayer.get();
        if (player != null) {
            player.resume();
        }
    }
}
