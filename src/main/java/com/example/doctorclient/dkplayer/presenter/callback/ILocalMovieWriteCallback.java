/*
 * Callbacks the presenter invokes on its view for existing-movie, download-start, message and
 * missing-permission events; getActivity exposes the host FragmentActivity.
 */
package com.example.doctorclient.dkplayer.presenter.callback;

import androidx.fragment.app.FragmentActivity;

import com.example.doctorclient.dkplayer.view.IView;

/**
 * 视频离线缓存的界面回调
 */
public interface ILocalMovieWriteCallback extends IView {
    void movieExist();

    void downStart();

    FragmentActivity getActivity();

    void showMessage(String message);

    void noReadPermission();
}
