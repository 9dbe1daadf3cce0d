// Stand-in for the wenld MultiTypeAdapter library: says which rows open a group and binds the group header drawn above them.
package com.wenld.multitypeadapter.sticky;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wenld.multitypeadapter.base.ViewHolder;

public abstract class StickyAdapter {
    protected final Context mContext;
    protected final RecyclerView.Adapter adapter;

    public StickyAdapter(Context context, RecyclerView.Adapter adapter) {
        this.mContext = context;
        this.adapter = adapter;
    }

    /** True when the row at this adapter position is a group's header row. */
    public abstract boolean isHeader(int itemPosition);

    /** Fills the header of the group that starts at the given adapter position. */
    public abstract void onBindHeaderViewHolder(ViewHolder holder, int position);

    protected abstract int getLayoutId();

    ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false));
    }

    int getItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The adapter position of the group header that covers this row, or -1 when no group has started yet. */
    int headerPositionFor(int itemPosition) {
        for (int i = Math.min(itemPosition, getItemCount() - 1); i >= 0; i--) {
            if (isHeader(i)) {
                return i;
            }
        }
        return -1;
    }
}
