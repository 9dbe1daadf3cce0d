/*
 * Bottom-sheet style dialog. The caller supplies the content view, and every show stretches the
 * window to full width and pins it to the bottom edge.
 */
package com.example.doctorclient.customizing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 出诊时间段弹窗：从底部弹出，内容由调用方 setContentView 放入
 */
public class QuestionTiemDialog extends Dialog {

    public QuestionTiemDialog(Activity activity) {
        super(activity);
        // Done in the constructor because a window feature must be requested before any content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        // The window settings are applied on each show, so they hold whatever content was set
        // earlier.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
