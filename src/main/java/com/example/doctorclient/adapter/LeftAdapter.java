/*
 * Renders the entries of a left-hand tab column. Each row's text and its side indicator line
 * follow the item's isSelector flag. The adapter never changes selection itself, so callers update
 * the flags and refresh the list.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.LeftTab;

import java.util.List;

public class LeftAdapter extends BaseQuickAdapter<LeftTab, BaseViewHolder> {

    /**
     * Holds only the view from the most recent convert call, not a view for every row.
     */
    private TextView tvTab;

    public LeftAdapter(int layoutResId, @Nullable List<LeftTab> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LeftTab item) {
        tvTab = helper.getView(R.id.tv_item_tab);
        tvTab.setText(item.getTitle());
        // setSelected lets a selector drawable or color state list in the layout show the active
        // tab.
        tvTab.setSelected(item.isSelector());
        // INVISIBLE rather than GONE keeps the line's space, so the tab text stays in place when
        // selection moves.
        helper.getView(R.id.view_item_leftline).setVisibility(item.isSelector() ? View.VISIBLE : View.INVISIBLE);
    }
}
