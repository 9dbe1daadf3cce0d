/*
 * Holds the attached view only through a WeakReference, so getView returns null before attach,
 * after detach, or once the view has been garbage-collected. Callers must check for null.
 */
package com.example.doctorclient.dkplayer.presenter;

import com.example.doctorclient.dkplayer.view.IView;

import java.lang.ref.WeakReference;

public class BasePresenter<T extends IView> implements IPresenter<T> {

    /**
     * 日志标记
     */
    protected String TAG = getClass().getName();

    private WeakReference<T> weakReference;

    @Override
    public void attach(T view) {
        weakReference = new WeakReference<>(view);
    }

    @Override
    public T getView() {
        if (weakReference != null) {
            return weakReference.get();
        }

        return null;
    }

    @Override
    public void detach() {
        // Clearing and nulling the reference lets detach run twice safely.
        if (weakReference != null) {
            weakReference.clear();
            weakReference = null;
        }
    }
}
