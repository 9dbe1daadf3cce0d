/*
 * Centred yes/no dialog. onCreate inflates the layout, finds the title and the two buttons, gives
 * their parent a white rounded background and then applies any texts set so far. Each setter
 * stores its text and applies it at once if the views exist; otherwise onCreate applies it later,
 * so the setters may be called before or after show.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * 确认框（默认"确定退出登录吗？"）。标题、按钮文字在 show 前后都可以设置；点任一按钮先回调再关闭。
 */
public class LogoutDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private String title;
    private String cancelText;
    private String confirmText;
    private OnClickListener onClickListener;

    public LogoutDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_dialog);
        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        roundBackground((View) tv_title.getParent());
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        applyTexts();
    }

    /**
     * Package-level helper that ModifyHintDialog also uses. The radius is 10dp in pixels, e.g.
     * 30px at density 3, and the new drawable replaces any background the view had.
     */
    static void roundBackground(View view) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(10 * view.getResources().getDisplayMetrics().density);
        view.setBackground(background);
    }

    private void applyTexts() {
        // The views are null until onCreate, which picks up the stored texts.
        if (tv_title == null) {
            return;
        }
        // null means the layout's own text is kept, so only the parts that were set change.
        if (title != null) {
            tv_title.setText(title);
        }
        if (cancelText != null) {
            tv_cancel.setText(cancelText);
        }
        if (confirmText != null) {
            tv_confirm.setText(confirmText);
        }
    }

    /**
     * This takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence); a
     * call made with a CharSequence goes to the window title instead.
     */
    public void setTitle(String title) {
        this.title = title;
        applyTexts();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        applyTexts();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        applyTexts();
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than confirm is treated as cancel.
        if (v.getId() == R.id.tv_confirm) {
            if (onClickListener != null) {
                onClickListener.confirm();
            }
        } else if (onClickListener != null) {
            onClickListener.cancel();
        }
        dismiss();
    }

    public interface OnClickListener {
        void confirm();

        void cancel();
    }
}
