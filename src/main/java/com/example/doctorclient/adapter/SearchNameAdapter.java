/*
 * Binds each search suggestion as one row showing its name; the layout comes from the caller and
 * no clicks are set here.
 */
package com.example.doctorclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.SearchName;

import java.util.List;

/**
 * @描述 热门 搜索药店列表适配器
 */
public class SearchNameAdapter extends BaseQuickAdapter<SearchName, BaseViewHolder> {

    public SearchNameAdapter(int layoutResId, List<SearchName> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchName item) {
        helper.setText(R.id.tv_item_search_name, item.getName());
    }
}
