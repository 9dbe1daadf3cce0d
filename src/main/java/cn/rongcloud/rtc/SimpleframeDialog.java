/*
 * Shows a centered dialog with a title, a confirm button, a cancel button and an optional third
 * button, reporting cancel and confirm taps to a listener. Labels are supplied through setters,
 * and onCreate reads them when the dialog is first created. The flag given to the constructor
 * decides whether the third button appears. Every button tap closes the dialog.
 */
package cn.rongcloud.rtc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class SimpleframeDialog extends Dialog implements View.OnClickListener {
    private TextView tv_confirm;
    private TextView tv_cancel;
    private TextView tv_goon;
    private TextView tv_title;
    Context context;
    boolean isTag;
    OnClickListener onClickListener;
     String confirm;
     String cancel;
     String goon;
     String title;

    public void setOnClickListener(OnClickListener listener){
        this.onClickListener=listener;
    }


    /**
     * isTag true makes the third button visible with the text from setGoon; false removes it from
     * the layout with GONE.
     */
    public SimpleframeDialog(Context context, int theme, boolean isTag) {
        super(context, theme);
        this.context=context;
        this.isTag=isTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_record_dialog);
        tv_title = findViewById(R.id.tv_record_title);
        tv_cancel = findViewById(R.id.tv_record_cancel);
        tv_confirm = findViewById(R.id.tv_record_confirm);
        tv_goon = findViewById(R.id.tv_keep_recording);
        // setTitle, setConfirm and setCancel must be called with non-null values before the dialog
        // is first shown, because isEmpty is called on each. An empty string keeps the layout's
        // own text.
        if (!title.isEmpty()){
            tv_title.setText(title);
        }
        if (!confirm.isEmpty()){
            tv_confirm.setText(confirm);
        }
        if (!cancel.isEmpty()){
            tv_cancel.setText(cancel);
        }

        if (isTag){
            tv_goon.setVisibility(View.VISIBLE);
            // goon is only read here, so setGoon matters only when isTag is true.
            tv_goon.setText(goon);
        }else {
            tv_goon.setVisibility(View.GONE);
        }

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_goon.setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.title=title;
    }

    public void setCancel(String cancel) {
        this.cancel=cancel;
    }

    public void setConfirm(String confirm){
        this.confirm=confirm;
    }

    public void setGoon(String goon){
        this.goon=goon;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_record_cancel) {
            // The listener is called before dismiss, so it runs while the dialog is still showing.
            onClickListener.cancel();
            dismiss();
        }else if (viewId == R.id.tv_record_confirm){
            onClickListener.confirm();
           dismiss();
        }else if (viewId == R.id.tv_keep_recording){
            // The third button only closes the dialog and sends no callback to the listener.
            dismiss();
        }
    }


    public interface OnClickListener{
        void cancel();
        void confirm();
    }
}
