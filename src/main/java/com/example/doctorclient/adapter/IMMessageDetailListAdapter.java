/*
 * Presents message detail entries through BaseMultiItemQuickAdapter, which picks each row's layout
 * from the entry's item type. The list passed to the constructor becomes the adapter's data.
 */
package com.example.doctorclient.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.event.MessageDetailListDto;

import java.util.List;

/*
    消息页面列表
 */

public class IMMessageDetailListAdapter extends BaseMultiItemQuickAdapter<MessageDetailListDto.DataBean.ListBean,BaseViewHolder>{

    public IMMessageDetailListAdapter(List<MessageDetailListDto.DataBean.ListBean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetailListDto.DataBean.ListBean item) {

    }
}
