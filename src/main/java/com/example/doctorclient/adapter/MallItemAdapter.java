/*
 * Lists Product items with the layout_item_mall row; binding sets no views, so each row shows the
 * layout as inflated.
 */
package com.example.doctorclient.adapter;

import com.example.doctorclient.R;
import com.example.doctorclient.event.Product;

public class MallItemAdapter extends BaseRecyclerAdapter<Product> {
    public MallItemAdapter() {
        super(R.layout.layout_item_mall);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, Product model, int position) {
    }
}
