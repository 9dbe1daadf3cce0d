/*
 * Shows a centered dialog with a title and an editable text field, and hands the entered text to a
 * listener when the confirm button is tapped. The constructor stores the title and initial text,
 * and onCreate inflates the layout, binds the views and fills them in. Closing the dialog also
 * hides the soft keyboard.
 */
package cn.rongcloud.rtc;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class ModifyDialog extends Dialog implements View.OnClickListener {
    EditText contentEt;
    TextView titleTv;
    TextView tv_cancel;
    TextView tv_confirm;
    OnClickListener onClickListener;
    String title="";
    String content;
    boolean isNumber=false;
    Context context;
    /**
     * title and content are only read later, in initView, and both must be non-null because
     * isEmpty is called on them.
     */
    public ModifyDialog(Context context, int theme,String title,String content) {
        super(context, theme);
        this.context=context;
        this.title=title;
        this.content=content;
    }

    public void setIsNumber() {
        this.isNumber=true;
    }

    public void setOnClickListener(OnClickListener listener){
        this.onClickListener=listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rc_modify_dialog);
        contentEt = findViewById(R.id.et_content);
        titleTv = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // Runs after the findViewById calls because it writes into titleTv and contentEt.
        initView();

    }


    private void initView() {

        // An empty string leaves the text that the layout itself defines.
        if (!title.isEmpty()){
            titleTv.setText(title);
        }

        if (!content.isEmpty()){
            contentEt.setText(content);
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through this dialog's window token, so it also runs on outside-touch
        // cancel, the cancel button, or any other dismiss call.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_cancel) {
            dismiss();
        }else if (viewId == R.id.tv_confirm){
           // Passes the field's current text and leaves the dialog open, so the listener must
           // dismiss it. The listener must be set before this tap.
           onClickListener.confirm(contentEt.getText().toString());
        }
    }
    public interface OnClickListener {
        void confirm(String str);

    }
}
