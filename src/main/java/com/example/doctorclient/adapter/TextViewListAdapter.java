/*
 * Shows one string per row from the list given to the constructor.
 */
package com.example.doctorclient.adapter;

import com.example.doctorclient.R;

import java.util.ArrayList;

/**
 * 病种\行业\擅长 接收类
 */
public class TextViewListAdapter extends BaseRecyclerAdapter<String> {
    public TextViewListAdapter(ArrayList<String> mList) {
        super(R.layout.item_textview_list_layout);
        // The given list becomes the adapter's data directly, so changes the caller makes appear
        // after a refresh.
        this.mList=mList;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder viewHolder, String string, int p) {
        // A null or empty string leaves the row's TextView with whatever text it already had.
        if(string!=null&&!string.isEmpty()){
            viewHolder.text(R.id.tv_content,string);
        }
    }
}
