// Stand-in for the wenld MultiTypeAdapter library: hangs group headers on a RecyclerView, the current one pinned at the top.
package com.wenld.multitypeadapter.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wenld.multitypeadapter.base.ViewHolder;

public class StickyControl {
    private StickyAdapter stickyAdapter;
    private RecyclerView recyclerView;
    private boolean immersion;

    private StickyControl() {
    }

    /** One pinned header for the whole list. */
    public static StickyControl single() {
        return new StickyControl();
    }

    public StickyControl adapter(StickyAdapter stickyAdapter) {
        this.stickyAdapter = stickyAdapter;
        return this;
    }

    public StickyControl setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /** Also shows each group's header in the list itself, above the row that starts the group. */
    public StickyControl immersion() {
        this.immersion = true;
        return this;
    }

    public void togo() {
        if (stickyAdapter == null || recyclerView == null) {
            throw new IllegalStateException("StickyControl needs an adapter and a RecyclerView");
        }
        recyclerView.addItemDecoration(new Decoration(stickyAdapter, immersion));
    }

    private static class Decoration extends RecyclerView.ItemDecoration {
        private final StickyAdapter stickyAdapter;
        private final boolean immersion;
        private ViewHolder header;

        Decoration(StickyAdapter stickyAdapter, boolean immersion) {
            this.stickyAdapter = stickyAdapter;
            this.immersion = immersion;
        }

        private View bindHeader(RecyclerView parent, int position) {
            if (header == null) {
                header = stickyAdapter.createHeaderViewHolder(parent);
            }
            stickyAdapter.onBindHeaderViewHolder(header, position);
            View view = header.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view;
        }

        private void drawHeader(Canvas c, RecyclerView parent, View view, int top) {
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            view.draw(c);
            c.restore();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (immersion && position != RecyclerView.NO_POSITION && stickyAdapter.isHeader(position)) {
                outRect.top = bindHeader(parent, position).getMeasuredHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (!immersion) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && stickyAdapter.isHeader(position)) {
                    View view = bindHeader(parent, position);
                    drawHeader(c, parent, view, child.getTop() - view.getMeasuredHeight());
                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildCount() == 0) {
                return;
            }
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            int headerPosition = first == RecyclerView.NO_POSITION ? -1 : stickyAdapter.headerPositionFor(first);
            if (headerPosition < 0) {
                return;
            }
            int top = parent.getPaddingTop();
            int nextTop = Integer.MAX_VALUE;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position > headerPosition && stickyAdapter.isHeader(position)) {
                    nextTop = child.getTop() - (immersion ? bindHeader(parent, position).getMeasuredHeight() : 0);
                    break;
                }
            }
            View view = bindHeader(parent, headerPosition);
            // the next group's header pushes the pinned one up and out
            drawHeader(c, parent, view, Math.min(top, nextTop - view.getMeasuredHeight()));
        }
    }
}
