/*
 * Contract for binding a presenter to a view: attach, fetch, then detach.
 */
package com.example.doctorclient.dkplayer.presenter;

import com.example.doctorclient.dkplayer.view.IView;

public interface IPresenter<T extends IView> {
    void attach(T view);
    T getView();
    void detach();

}
