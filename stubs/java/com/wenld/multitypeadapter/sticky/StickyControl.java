// Stand-in for the wenld MultiTypeAdapter library: hangs group headers on a RecyclerView, the current one pinned at the top.
package com.wenld.multitypeadapter.sticky;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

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

    /**
     * The list's header rows are the headers themselves: the sticky adapter makes and binds them
     * in the list, the list's adapter the other rows.
     */
    public StickyControl immersion() {
        this.immersion = true;
        return this;
    }

    public void togo() {
        if (stickyAdapter == null || recyclerView == null) {
            throw new IllegalStateException("StickyControl needs an adapter and a RecyclerView");
        }
        if (immersion && recyclerView.getAdapter() != null) {
            recyclerView.setAdapter(new Rows(stickyAdapter, recyclerView.getAdapter()));
        }
        recyclerView.addItemDecoration(new Decoration(stickyAdapter));
    }

    /** The list's rows, a header row made and bound by the sticky adapter; a tap on it is a tap on that row of the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int HEADER = Integer.MIN_VALUE;
        private final StickyAdapter stickyAdapter;
        private final RecyclerView.Adapter rows;

        Rows(StickyAdapter stickyAdapter, RecyclerView.Adapter rows) {
            this.stickyAdapter = stickyAdapter;
            this.rows = rows;
            rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return stickyAdapter.isHeader(position) ? HEADER : rows.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == HEADER ? stickyAdapter.createHeaderViewHolder(parent) : rows.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) != HEADER) {
                rows.onBindViewHolder(holder, position);
                return;
            }
            stickyAdapter.onBindHeaderViewHolder((ViewHolder) holder, position);
            holder.itemView.setOnClickListener(v -> {
                RecyclerView.ViewHolder row = rows.onCreateViewHolder((ViewGroup) v.getParent(), rows.getItemViewType(position));
                rows.onBindViewHolder(row, position);
                row.itemView.performClick();
            });
        }
    }

    private static class Decoration extends RecyclerView.ItemDecoration {
        private final StickyAdapter stickyAdapter;
        private ViewHolder header;

        Decoration(StickyAdapter stickyAdapter) {
            this.stickyAdapter = stickyAdapter;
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
                    nextTop = child.getTop();
                    break;
                }
            }
            View view = bindHeader(parent, headerPosition);
            // the next group's header pushes the pinned one up and out
            drawHeader(c, parent, view, Math.min(top, nextTop - view.getMeasuredHeight()));
        }
    }
}
