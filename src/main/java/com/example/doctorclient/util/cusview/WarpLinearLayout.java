/*
 * Wrapping tag layout that sets 8dp gaps between children and, after a layout pass, tells the
 * listener how many lines the children take. A report goes out when children were added or removed
 * since the last report, or when the line count differs from the last one reported.
 * childrenChanged starts true and reportedLines starts at -1, so the first layout with a listener
 * always reports.
 */
package com.example.doctorclient.util.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自动换行的标签布局。每次子 View 变动后重新布局时，通过 OnWrpLinearChangeClick 报告当前行数。
 */
public class WarpLinearLayout extends FlowLayout {
    private OnWrpLinearChangeClick onWrpLinearChangeClick;
    private boolean childrenChanged = true;
    private int reportedLines = -1;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // 8dp rounded to pixels, e.g. 8 × 2.75 = 22, plus 0.5 gives 22.5, which truncates to 22.
        horizontalSpace = (int) (8 * density + 0.5f);
        verticalSpace = (int) (8 * density + 0.5f);
    }

    public void setOnWrpLinearChangeClick(OnWrpLinearChangeClick onWrpLinearChangeClick) {
        this.onWrpLinearChangeClick = onWrpLinearChangeClick;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        childrenChanged = true;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        childrenChanged = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int lines = getLineCount();
        // The flags reset only when a listener exists, so changes made before
        // setOnWrpLinearChangeClick are still reported on the next layout.
        if (onWrpLinearChangeClick != null && (childrenChanged || lines != reportedLines)) {
            childrenChanged = false;
            reportedLines = lines;
            onWrpLinearChangeClick.change(lines);
        }
    }

    public interface OnWrpLinearChangeClick {
        void change(int line);
    }
}
