package com.example.doctorclient.dkplayer.presenter;

import com.example.doctorclient.dkplayer.presenter.callback.ILocalMovieWriteCallback;

/**
 * 视频离线缓存的 presenter，随播放页 attach / detach
 */
public class LocalMovieWritePresenter extends BasePresenter<ILocalMovieWriteCallback> {
}
