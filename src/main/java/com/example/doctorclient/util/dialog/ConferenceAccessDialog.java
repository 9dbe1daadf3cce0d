/*
 * A bottom-anchored dialog that lets the user pick public or private access for a meeting.
 * showDialog stores the choice and shows the dialog. On first display, onCreate binds the views,
 * shows the tick for that choice and sizes the window. Tapping a row moves the tick, notifies the
 * listener and closes the dialog. Cancel only closes it.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.doctorclient.R;

public class ConferenceAccessDialog extends Dialog {


    @BindView(R.id.im_meet_access_pulic)
    ImageView im_meet_access_pulic;
    @BindView(R.id.im_meet_access_prive)
    ImageView im_meet_access_prive;
    private boolean isPublic;
    /**
     * Must be set before a public or private row is tapped, because OnClick calls it without a
     * null check.
     */
    ConferenceAccessDialog.OnClickListener onClickListener;


    public void setOnClickListener(ConferenceAccessDialog.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public ConferenceAccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_conferenceaccess_layout);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since setStat touches the bound ImageViews. It runs
        // only on first creation; showDialog handles later shows.
        setStat(isPublic);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Zero offsets with MATCH_PARENT width, WRAP_CONTENT height and BOTTOM gravity make a
        // full-width sheet docked to the screen bottom, as tall as its layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Store before show() so onCreate can read it on first display; the ticks are refreshed after
     * show() for later calls, because onCreate runs only once.
     */
    public void showDialog(boolean isPublic) {
        this.isPublic = isPublic;
        this.show();
        setStat(isPublic);
    }

    @OnClick({R.id.btn_cancel, R.id.ll_meet_access_pulic, R.id.ll_meet_access_prive})
    void OnClick(View view) {
        // btn_cancel has no case, so it skips the tick and listener and goes straight to
        // dismiss().
        switch (view.getId()) {
            case R.id.ll_meet_access_pulic:
                setStat(true);
                // The tick is changed before the callback, so the dialog shows the new choice even
                // if the listener throws.
                onClickListener.onPulic();
                break;
            case R.id.ll_meet_access_prive:
                setStat(false);
                onClickListener.onPrive();
                break;

        }
        dismiss();
    }

    /**
     * Exactly one of the two tick images is visible at a time; GONE rather than INVISIBLE frees
     * the hidden tick's space.
     */
    private void setStat(boolean isPublic) {
        if (isPublic) {
            im_meet_access_pulic.setVisibility(View.VISIBLE);
            im_meet_access_prive.setVisibility(View.GONE);
        } else {
            im_meet_access_pulic.setVisibility(View.GONE);
            im_meet_access_prive.setVisibility(View.VISIBLE);
        }
    }






    /**
     * Each method fires at most once per click, after the tick has moved and before the dialog
     * closes.
     */
    public interface OnClickListener {
       void onPrive();
       void onPulic();
    }
}
