/*
 * Shows a centered dialog with a title and two text fields pre-filled from constructor arguments,
 * and reports both edited texts to a listener when confirm is tapped. onCreate inflates the layout
 * and binds the views, then initView copies the stored title and initial contents into them.
 * Cancel closes the dialog, while confirm leaves closing to the listener.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.doctorclient.R;

public class ModifyNewDialog extends Dialog {

    String title = "";

    @BindView(R.id.et_content1)
    EditText contentEt;
    @BindView(R.id.et_content2)
    EditText contentEt2;
    @BindView(R.id.tv_title)
    TextView titleTv;

    OnClickListener onClickListener;
    Context context;
    String initialContent1, initialContent2;

    /**
     * Only stores the texts; they reach the views in initView once onCreate has run, on the first
     * show.
     */
    public ModifyNewDialog(Context context, int theme, String title, String initialContent1, String initialContent2) {
        super(context, theme);
        this.context = context;
        this.title = title;
        this.initialContent1 = initialContent1;
        this.initialContent2 = initialContent2;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_new_dialog);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        titleTv.setText(title);
        contentEt.setText(initialContent1);
        contentEt2.setText(initialContent2);
    }

    @Override
    public void dismiss() {
        // 收起键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before super.dismiss(), so the decor view's window token is read
        // while the window is still attached.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.dismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Confirm does not dismiss. The listener must be set before the user can tap here,
                // and it decides whether to close the dialog.
                onClickListener.confirm(contentEt.getText().toString(), contentEt2.getText().toString());
                break;
        }
    }

    public interface OnClickListener {
        void confirm(String content1, String content2);
    }
}
