/*
 * Declares the events a video item reports: download, follow and like toggles with ids, and a
 * video callback.
 */
package com.example.doctorclient.dkplayer.adapter.callback;

import com.example.doctorclient.dkplayer.dto.DataBean;

public interface TikTokCallBack {
    void downLoad(DataBean databean);
    void onFollowClick(boolean isFollow , String userId);
    void onLikeClick(boolean likeClick, String videoId);
    void callBack(String videoId);
}
