/*
 * Bottom sheet offering two actions, start a meeting or start a live stream. A tap closes it first
 * and then calls the matching listener method. The window is full-width at the screen bottom, and
 * a tap outside cancels it.
 */
package com.example.doctorclient.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.example.doctorclient.R;

/**
 * 底部弹框：发起会议或发起直播。
 */
public class CreatMeetLiveDialog extends Dialog {

    OnClickListener onClickListener;

    public CreatMeetLiveDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_creat_meet_live);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offsets keep the window flush against the bottom edge once gravity is BOTTOM.
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    public void showDialog() {
        show();
    }

    void OnClick(View view) {
        // Dismissed before the callback, so the sheet closes even with no listener or an unknown
        // view id; the listener then runs with the dialog already gone.
        dismiss();
        if (onClickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_initiate_meeting:
                onClickListener.onPulic();
                break;
            case R.id.tv_initiate_live:
                onClickListener.onPrive();
                break;
        }
    }

    /**
     * onPulic 发起会议，onPrive 发起直播
     */
    public interface OnClickListener {
        void onPulic();

        void onPrive();
    }
}
