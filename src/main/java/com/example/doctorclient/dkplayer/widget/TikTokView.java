/*
 * Video controller overlay that switches a cover image and a play button by player state, and
 * toggles playback when the controller area is tapped.
 */
package com.example.doctorclient.dkplayer.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.example.doctorclient.R;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 短视频播放控制器：首帧出来前显示封面，暂停时显示播放按钮，点击画面切换播放 / 暂停
 */
public class TikTokView extends BaseVideoController {
    private ImageView thumb;
    private ImageView mPlayBtn;

    public TikTokView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = findViewById(R.id.iv_thumb);
        // These lookups come after super.initView(), which sets up the layout returned by
        // getLayoutId().
        mPlayBtn = findViewById(R.id.play_btn);
        setOnClickListener(v -> {
            // The wrapper is only available once the controller is attached to a player; before
            // that a tap does nothing.
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
    }

    public ImageView getThumb() {
        return thumb;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(View.VISIBLE);
                mPlayBtn.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(View.GONE);
                mPlayBtn.setVisibility(View.GONE);
                break;
            case VideoView.STATE_PAUSED:
                thumb.setVisibility(View.GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                break;
            // An error shows the play button but leaves the cover as the previous state set it;
            // states not listed here change neither view.
            case VideoView.STATE_ERROR:
                mPlayBtn.setVisibility(View.VISIBLE);
                break;
        }
    }
}
