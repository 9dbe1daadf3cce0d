/*
 * Shows a confirm/cancel dialog whose title, content and cancel visibility are set before it is
 * shown and applied in onCreate. ButterKnife.bind attaches the cancel and confirm clicks to
 * OnClick by view id. Cancel closes the dialog, while confirm only calls the listener, which
 * decides whether to dismiss.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.doctorclient.R;

public class SimpleframeDialog extends Dialog {
    Context context;
    String title;
    TextView tv_content;
    TextView tv_cancel;
    TextView tv_title;
    View view_line;
    String content;
    OnClickListener onClickListener;
    private boolean isGoneFlag = false;
    public SimpleframeDialog(Context context,int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_logout_dialog);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        view_line = findViewById(R.id.view_line);
        // The setters only store title and content, because the views exist only after
        // setContentView. tv_content becomes visible only for non-empty content.
        if(title!=null&&!title.isEmpty()){
            tv_title.setText(title);
        }
        if(content!=null&&!content.isEmpty()){
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(content);
        }
        // isGoneFlag() has an effect only if called before the first show; it hides the cancel
        // button together with its divider.
        if(isGoneFlag){
            tv_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        // Must follow setContentView so tv_cancel and tv_confirm can be found in the window.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
    }

    public void setTitle(String title){
        this.title = title;
        // Once the views exist, setTitle also updates the title view directly.
        if(!this.title.isEmpty()&&tv_title!=null){
            tv_title.setText(title);
        }
    }

    public void setContent(String content){
        // Null or empty content is ignored, and any earlier value is kept.
        if(content!=null&&!content.isEmpty())
        this.content = content;
    }

    @OnClick({R.id.tv_cancel,R.id.tv_confirm})
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                onClickListener.confirm();
                break;
        }
    }

    public interface OnClickListener{
        void confirm();
    }

    public void isGoneFlag(){
        isGoneFlag = true;
    }

}
