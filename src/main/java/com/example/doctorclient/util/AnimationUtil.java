/*
 * Builds the bottom bar's slide-in and slide-out animations: each one moves the view vertically by
 * its own full height over 300 ms and leaves horizontal position alone.
 */
package com.example.doctorclient.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部栏的滑入、滑出动画
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * 从控件所在位置移动到控件的底部（滑出）
     */
    public static Animation moveToViewBottom() {
        // Y goes from 0 to 1.0 of the view's height, i.e. down out of its place; the end position
        // is not kept, so the caller must change visibility itself.
        TranslateAnimation hidden = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        hidden.setDuration(DURATION);
        return hidden;
    }

    /**
     * 从控件的底部移动到控件所在位置（滑入）
     */
    public static Animation moveToViewLocation() {
        TranslateAnimation show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        show.setDuration(DURATION);
        return show;
    }
}
