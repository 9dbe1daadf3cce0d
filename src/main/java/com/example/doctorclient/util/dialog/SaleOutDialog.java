/*
 * Centered confirm dialog for insufficient stock, reusing the generic confirm layout. onCreate
 * relabels its title and confirm button and fills the body with the server message. onClick closes
 * the dialog and reports either onSubmit or onCancel.
 */
package com.example.doctorclient.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;

/**
 * 开方时库存不足的提示：显示服务器返回的说明，可选择仍然提交或取消
 */
public class SaleOutDialog extends Dialog implements View.OnClickListener {
    private final String msg;
    private OnClickListener onClickListener;

    public SaleOutDialog(Activity activity, int theme, String msg) {
        super(activity, theme);
        this.msg = msg;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_confirm_dialog);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        // Applies LogoutDialog.roundBackground to the container holding the title, which is the
        // parent view of tv_title in this layout.
        LogoutDialog.roundBackground((View) tv_title.getParent());
        tv_title.setText("库存不足");
        // A null or empty message leaves the content view with the visibility the layout gives it;
        // only a real message is written and forced visible.
        if (msg != null && !msg.isEmpty()) {
            tv_content.setText(msg);
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_confirm.setText("继续提交");
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // Outside touches cannot close it, but the dialog stays cancelable, so the back key still
        // dismisses it without calling either callback.
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onClickListener == null) {
            return;
        }
        // Every id other than tv_confirm, which here means tv_cancel, is reported as onCancel.
        if (v.getId() == R.id.tv_confirm) {
            onClickListener.onSubmit();
        } else {
            onClickListener.onCancel();
        }
    }

    public interface OnClickListener {
        void onSubmit();

        void onCancel();
    }
}
