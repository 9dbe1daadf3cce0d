/*
 * Bottom sheet with camera and gallery choices. After setContentView, a PicturesDialog_ViewBinding
 * is built over the dialog. OnClick closes the sheet on any click, then forwards camera_tv to
 * onCamera and photo_tv to onPhoto on the listener set by setOnClickListener. Any other view id,
 * such as the cancel item, only closes it.
 */
package com.example.doctorclient.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * 底部选择框：拍照 / 从相册选择 / 取消
 */
public class PicturesDialog extends Dialog {
    TextView cancel;
    TextView camera_tv;
    TextView photo_tv;
    private OnClickListener onClickListener;

    public PicturesDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pictures_dialog);
        new PicturesDialog_ViewBinding(this);
        setCanceledOnTouchOutside(true);
        // Bottom gravity plus a MATCH_PARENT width makes the sheet span the full screen width at
        // the bottom; the edited attributes must be written back with setAttributes before the
        // width applies.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    void OnClick(View view) {
        // Dismissing before the null check closes the sheet even when no listener is set, and the
        // callbacks always run after the sheet is gone.
        dismiss();
        if (onClickListener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.camera_tv) {
            onClickListener.onCamera();
        } else if (id == R.id.photo_tv) {
            onClickListener.onPhoto();
        }
    }

    public interface OnClickListener {
        void onCamera();

        void onPhoto();
    }
}
