/*
 * Binds nested reply rows, showing each reply as the author name, " : ", and the reply text. A
 * null field leaves that view as the layout defines it.
 */
package com.example.doctorclient.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.CommentInfo;

import java.util.ArrayList;

public class CommentChildListAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> {

    public CommentChildListAdapter( int layoutResId, ArrayList<CommentInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfo item) {
        if (item.getUsername() != null) {
            helper.setText(R.id.tv_name, item.getUsername() + " : ");
        }
        if (item.getThe_note() != null) {
            helper.setText(R.id.tv_note, item.getThe_note());
        }
    }
}
