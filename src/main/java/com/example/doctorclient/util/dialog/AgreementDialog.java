/*
 * Shows a dialog that cannot be cancelled, with two tappable links and two buttons. Each link
 * opens WebActivity on a page under WebUrlUtil.BASE_URL. The buttons report the user's choice
 * through the nested OnClickListener. onCreate builds the spanned text, then lets ButterKnife wire
 * both buttons to OnClick, which forwards to Agree or dontAgree. A listener must be registered
 * with setOnClickListener before the buttons are tapped, because OnClick calls it directly.
 */
package com.example.doctorclient.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.doctorclient.R;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;

public class AgreementDialog extends Dialog {

    TextView tv_agreement;
    Context context;//上下文
    /**
     * Receives the agree or disagree choice; it stays null until setOnClickListener is called.
     */
    OnClickListener onClickListener;

    public AgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AgreementDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_layout);
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        // The span offsets below index this text: 《 at 4 through 》 at 9 is the privacy link (end
        // 10 is exclusive), and 11 through 16 is the terms link (end 17), so changing the wording
        // means recomputing both ranges.
        SpannableStringBuilder builder = new SpannableStringBuilder("您可阅读《隐私政策》和《服务条款》");
        //隐私政策的点击事件
        ClickableSpan privateStrategy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //响应事件
                Intent intent = new Intent(context, WebActivity.class);
                // Both links open the same activity with type 0; only the IUID query value
                // differs.
                intent.putExtra("url", WebUrlUtil.BASE_URL + "index/gethtml?IUID=user_private&title_flag=1");
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in the primary color so they stand out from the plain text.
                ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false);    //去除超链接的下划线
            }
        };
        //服务条款的点击事件
        ClickableSpan serverStrategy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //响应事件
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", WebUrlUtil.BASE_URL + "index/gethtml?IUID=terms_service&title_flag=1");
                intent.putExtra("type", 0);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(context.getResources().getColor(R.color.colorPrimary));
                textPaint.setUnderlineText(false);    //去除超链接的下划线
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a range out of the link.
        builder.setSpan(privateStrategy, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(serverStrategy, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(builder);
        // Without LinkMovementMethod the TextView would not pass touches on to the ClickableSpans.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // This runs after setContentView so the binding can find both buttons in the window's
        // views.
        ButterKnife.bind(this);
        // The back key and outside touches cannot close the dialog, so the user must pick one of
        // the two buttons.
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.tv_agree_deal, R.id.tv_dont_agree_deal})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agree_deal:
                onClickListener.Agree();
                break;
            case R.id.tv_dont_agree_deal:
                onClickListener.dontAgree();
                break;
            default:
                break;
        }
    }

    public interface OnClickListener {
        void Agree();

        void dontAgree();
    }
}
