/*
 * TextView whose normal drawing is rotated by a set angle around the view centre; setDegrees
 * stores the angle and redraws.
 */
package com.example.doctorclient.util.cusview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字绕中心旋转显示的 TextView（横屏签名板上的竖排按钮）
 */
public class RotateTextView extends TextView {
    private int degrees;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save/restore brackets the rotation so later drawing gets an unrotated canvas; the
        // rotation affects only drawing, not the measured size or the layout bounds.
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
