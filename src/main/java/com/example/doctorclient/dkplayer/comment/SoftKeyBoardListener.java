/*
 * Watches every global layout pass of the activity's decor view and compares the visible window
 * height with a stored baseline. When the height jumps by more than the threshold, it reports a
 * keyboard show or hide to the one registered listener.
 */
package com.example.doctorclient.dkplayer.comment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 监听软键盘的弹出和收起：根布局可见高度变小超过 200px 视为弹出，恢复视为收起
 */
public class SoftKeyBoardListener {
    private static final int KEYBOARD_MIN_HEIGHT = 200;
    private final View rootView;
    /**
     * Baseline visible height; 0 means no layout pass has been measured yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first pass only records the baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // Example: baseline 1920 and now 1100 gives 820, so keyBoardShow(820) fires and 1100
            // becomes the baseline; a later return to 1920 fires keyBoardHide(820). Changes of 200
            // px or less leave the baseline untouched.
            if (rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
