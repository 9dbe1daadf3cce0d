/*
 * Measures and then places children in rows, using the same wrapping rule in both passes: a child
 * starts a new row when it would not fit after the current row plus horizontalSpace, and rows are
 * separated by verticalSpace. onMeasure also records the row count that getLineCount returns, and
 * GONE children take no space. checkLayoutParams and the generate methods keep child params as
 * MarginLayoutParams, which both passes cast to.
 */
package com.example.doctorclient.util.cusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：子 View 从左到右排列，放不下时换行；支持子 View 的 margin
 */
public class FlowLayout extends ViewGroup {
    /**
     * Gaps in pixels between neighbours in a row and between rows; they are 0 unless changed.
     */
    protected int horizontalSpace;
    protected int verticalSpace;
    private int lineCount;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 已添加的子 View（按顺序） */
    public List<View> getUserView() {
        // Returns a new list, so changing it does not add or remove children; GONE children are
        // included.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    /** 最近一次测量得到的行数 */
    public int getLineCount() {
        return lineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing wraps, and all children share one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int lines = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the parent spec minus its own margins and this view's
            // padding; the width already used in the row is not subtracted.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child on an empty row is placed there even if it is wider than the row, so an
            // oversized child takes a row of its own. With maxLineWidth 300, horizontalSpace 10
            // and children 120, 150 and 100 wide, the third gives 120+10+150+10+100 = 390 > 300
            // and starts row two.
            if (!lineEmpty && lineWidth + horizontalSpace + w > maxLineWidth) {
                height += lineHeight + verticalSpace;
                lineWidth = 0;
                lineHeight = 0;
                lineEmpty = true;
            }
            // A row is counted when its first child arrives, so a layout with no visible children
            // reports 0 lines.
            if (lineEmpty) {
                lines++;
            } else {
                lineWidth += horizontalSpace;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            lineEmpty = false;
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row's height is added here because the loop adds a row's height only when it
        // wraps; with no visible children the height stays 0.
        height += lineHeight;
        lineCount = lines;
        // A wrap-content width is the widest row plus padding, capped at the given size under
        // AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x starts at paddingLeft, so each row gets the width minus both paddings, the same room
        // onMeasure allowed.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!lineEmpty && x + horizontalSpace + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpace;
                lineHeight = 0;
                lineEmpty = true;
            }
            if (!lineEmpty) {
                x += horizontalSpace;
            }
            // Each child sits inside its margin box, and the full box width w moves x on.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
            lineEmpty = false;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params get margin params, so the casts in measure and layout
        // hold.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copies the margins when present; other params become margin params with zero margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting params without margins makes addView convert them through
        // generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }
}
