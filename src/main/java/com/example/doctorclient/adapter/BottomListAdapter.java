/*
 * Shows a list of plain strings, binding each one into the single text view of a bottom-list row.
 */
package com.example.doctorclient.adapter;

import android.content.Context;

import com.example.doctorclient.R;

import java.util.List;

public class BottomListAdapter extends BaseRecyclerAdapter<String> {

    private Context context;

    public BottomListAdapter(Context context) {
        super(R.layout.item_bottom_list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {
        holder.text(R.id.tv_bottom_list_item,model);
    }

    public void setData(List<String> mList) {
        // Passing a different list clears the old list object before it is replaced, so anyone
        // still holding that old list will find it empty.
        if (this.mList != mList) {
            this.mList.clear();
        }
        this.mList = mList;
    }
}
