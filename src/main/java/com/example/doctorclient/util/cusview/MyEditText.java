/*
 * Multi-line input that lets its own text scroll inside a scrolling parent. While the text can
 * move up or down, touches stop the parent from intercepting, and the parent is released again
 * when the gesture ends.
 */
package com.example.doctorclient.util.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可在 ScrollView 中上下滚动自身内容的多行输入框
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // canScrollVertically(1) checks downward and (-1) checks upward, so text that fits
        // entirely never blocks the parent.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (canScroll && getParent() != null) {
            int action = event.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
