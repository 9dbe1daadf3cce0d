/*
 * Shows each conversation's patient avatar, name, last message and its time, together with a
 * status label from ask_flag. It also shows an unread badge, a star marker, and a divider that is
 * hidden on the last row.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MessageListDto;
import com.example.doctorclient.util.Utilt;
import com.lgh.huanglib.util.config.GlideUtil;

/**
 * 问诊消息列表：患者头像、姓名、问诊状态、最后一条消息及时间、未读数
 */
public class MessageListAdapter extends BaseRecyclerAdapter<MessageListDto.DataBean> {
    private final Context context;

    public MessageListAdapter(Context context) {
        super(R.layout.item_message_list_layout);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MessageListDto.DataBean model, int position) {
        ImageView head = holder.itemView.findViewById(R.id.iv_message_head);
        GlideUtil.setImage(context, Utilt.getImageUrl(model.getTo_user_img()), head, R.mipmap.doctor_img_nolog);
        holder.text(R.id.tv_message_name, model.getTo_user_name());
        holder.text(R.id.tv_message_content, model.getChat_note());
        holder.text(R.id.tv_message_time, model.getChat_time());
        String status;
        // ask_flag 0, 1 and 2 map to waiting, in progress and ended. Any other value leaves the
        // status label blank.
        switch (model.getAsk_flag()) {
            case 0:
                status = "待接诊";
                break;
            case 1:
                status = "进行中";
                break;
            case 2:
                status = "已结束";
                break;
            default:
                status = "";
                break;
        }
        holder.text(R.id.tv_message_status, status);
        TextView unread = holder.itemView.findViewById(R.id.tv_message_unread);
        // The count text is always set, but the badge shows only above 0: 3 shows "3", and 0 hides
        // it.
        unread.setText(String.valueOf(model.getRead_num()));
        unread.setVisibility(model.getRead_num() > 0 ? View.VISIBLE : View.GONE);
        // The star icon appears only when stars_flag is exactly 1.
        holder.itemView.findViewById(R.id.iv_message_stars).setVisibility(model.getStars_flag() == 1 ? View.VISIBLE : View.GONE);
        // The divider is hidden on the last row only. refresh and loadMore call
        // notifyDataSetChanged, so a row that stops being last is rebound and gets its divider
        // back.
        holder.itemView.findViewById(R.id.item_line).setVisibility(position == mList.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
