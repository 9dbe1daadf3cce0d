/*
 * Shows a centered dialog with a code entry field and a get-code button whose label counts down
 * from 60 seconds, and reports taps to a listener. onCreate inflates and binds the layout, then
 * initView starts the countdown at once. While it runs, onTick keeps the button disabled and shows
 * the seconds left, and onFinish restores it. Tapping get code asks the listener for a code and
 * restarts the countdown. Confirm hands the typed text and the field to the listener without
 * closing, and onStop stops the countdown and resets the button.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.data.FormatUtils;

public class ModifyVerificationDialog extends Dialog {

    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.tv_registered_get_code)
    TextView getCodeTv;

    OnClickListener onClickListener;
    String phone;
    Context context;

    public ModifyVerificationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_verification_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        initView();
    }

    private void initView() {
        // 60000 ms in 1000 ms steps gives about one tick per second for a minute.
        timer = new MyCountDownTimer(60000, 1000);
        // The countdown starts as soon as the dialog is created, so the get-code button is
        // disabled from the first show.
        startTimer();
    }

    @Override
    public void dismiss() {
        // 收起键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before super.dismiss(), while the decor view still has its window
        // token.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.dismiss();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.tv_registered_get_code})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The field itself is passed too, so the listener can act on it directly; the
                // dialog stays open.
                onClickListener.confirm(contentEt.getText().toString(), contentEt);
                break;
            case R.id.tv_registered_get_code:
                onClickListener.getCode();
                // This runs after getCode, which can only be reached while the button is enabled,
                // that is, when no countdown is running.
                timer.start();
                break;
        }
    }

    private MyCountDownTimer timer;

    private void startTimer() {
        // Cancelling first keeps a running countdown from ticking alongside the new one.
        if (timer != null) {
            timer.cancel();
        }
        timer.start();
    }

    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    时长
         * @param countDownInterval 递减时间
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplied on every tick so the button stays disabled for the whole countdown.
            getCodeTv.setEnabled(false);      //设置为不可点击
            getCodeTv.setSelected(true);
            // Whole seconds come from integer division, so 42,600 ms left shows as 42.
            getCodeTv.setText(FormatUtils.format(context.getString(R.string.registered_tip_13), millisUntilFinished / 1000));//设置按钮文字
        }

        @Override
        public void onFinish() {
            // Re-enabling happens only here; onStop calls it after cancelling the timer, so a
            // dialog shown again starts with the button enabled.
            getCodeTv.setEnabled(true);     //设置可点击
            getCodeTv.setSelected(false);
            getCodeTv.setText(R.string.registered_tip_14);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(timer!=null){
            // Cancelling stops pending ticks, so none can disable the button again after the reset
            // that follows.
            timer.cancel();
            timer.onFinish();
        }
    }

    public interface OnClickListener {
        void confirm(String content1, EditText editText);
        void getCode();
    }
}
