/*
 * Flips the soft keyboard through the input method service; if the service lookup returns null,
 * nothing happens.
 */
package com.example.doctorclient.dkplayer.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyHideShow {

    /**
     * 软键盘显示时隐藏，隐藏时显示
     */
    public static void HideShowSoftKey(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
