// Stand-in for the FlycoDialog library: a rounded message dialog with one or two buttons, built in code.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private boolean titleShow = true;
    private String title = "温馨提示";
    private float cornerRadius = 3;
    private String content = "";
    private float contentTextSize = 17;
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = Color.parseColor("#383838");
    private int dividerColor = Color.parseColor("#DCDCDC");
    private float[] btnTextSizes = {15, 15};
    private String[] btnTexts = {"取消", "确定"};
    private int[] btnTextColors = {Color.parseColor("#8a000000"), Color.parseColor("#8a000000")};
    private float widthScale = 0.88f;
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public NormalDialog cornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public NormalDialog btnTextSize(float... btnTextSizes) {
        this.btnTextSizes = btnTextSizes;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        this.btnTextColors = btnTextColors;
        return this;
    }

    public NormalDialog widthScale(float widthScale) {
        this.widthScale = widthScale;
        return this;
    }

    /** One listener per button, left to right; a button without one just closes the dialog. */
    public void setOnBtnClickL(OnBtnClickL... btnClickLs) {
        this.btnClickLs = btnClickLs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(cornerRadius * density);
        root.setBackground(background);

        int pad = (int) (15 * density);
        if (titleShow) {
            TextView titleTv = new TextView(context);
            titleTv.setText(title);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            titleTv.setTextColor(Color.parseColor("#61AEDC"));
            titleTv.setPadding(pad, pad, pad, 0);
            root.addView(titleTv);
        }
        TextView contentTv = new TextView(context);
        contentTv.setText(content);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentTv.setTextColor(contentTextColor);
        contentTv.setGravity(contentGravity);
        contentTv.setMinHeight((int) (68 * density));
        contentTv.setPadding(pad, pad, pad, pad);
        root.addView(contentTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        for (int i = 0; i < btnTexts.length; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(dividerColor);
                buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView btn = new TextView(context);
            btn.setText(btnTexts[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[Math.min(i, btnTextSizes.length - 1)]);
            btn.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            final int index = i;
            btn.setOnClickListener(v -> {
                if (index < btnClickLs.length && btnClickLs[index] != null) {
                    btnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        }
        root.addView(buttons);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
