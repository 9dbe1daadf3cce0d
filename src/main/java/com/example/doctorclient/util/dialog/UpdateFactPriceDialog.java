/*
 * Prompts for a text value under a title given at construction, and hands the entered text to a
 * listener on confirm. ButterKnife binds the views in onCreate, after which initView writes the
 * title. dismiss is overridden so the soft keyboard opened for the EditText closes with the
 * dialog.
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

/**
 * @Describe : 修改实际费用
 */

public class UpdateFactPriceDialog extends Dialog {
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.tv_title)
    TextView titleTv;
    Context context;
    /**
     * Defaults to empty, and the constructor always replaces it.
     */
    String title= "";
    OnClickListener onClickListener;
    public UpdateFactPriceDialog(Context context,int themeResId,String title) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_update_fact_price_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        titleTv.setText(title);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard using the decor view's window token while the window still exists.
        // Cancel clicks and outside touches also end up here, because cancelling a Dialog calls
        // dismiss.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.dismiss();
    }

    @OnClick({R.id.tv_cancel,R.id.tv_confirm})
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Passes the raw text, which may be empty, and leaves the dialog open, so the
                // listener must dismiss it. The listener must be set before confirm is tapped.
                onClickListener.confirm(contentEt.getText().toString());
                break;
        }
    }

    public interface OnClickListener{
        void confirm(String content);
    }

}
