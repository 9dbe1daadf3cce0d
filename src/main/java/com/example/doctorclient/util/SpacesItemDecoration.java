/*
 * Gives each RecyclerView item a bottom gap of space dp, converted to pixels for each item, and
 * gives the adapter's first item the same gap on top.
 */
package com.example.doctorclient.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：每项下方留 space dp，第一项上方也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Truncated toward zero: 5 dp at density 2.75 gives 13 px.
        int px = (int) (space * view.getResources().getDisplayMetrics().density);
        outRect.bottom = px;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = px;
        }
    }
}
