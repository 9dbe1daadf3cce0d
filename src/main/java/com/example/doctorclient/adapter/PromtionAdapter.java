package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PromotionInfo;
import com.example.doctorclient.event.PromotionInfoPostData;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 推广活动
 */
public class PromtionAdapter extends BaseRecyclerAdapter<PromotionInfo> {

    private Context context;
    private String session_id;
    private String doctorid;

    public PromtionAdapter(Context context, String session_id, String doctorid) {//用于从xml文件实例化新的View对象
        super(R.layout.item_activityes_layout);//子布局
        this.context = context;
        this.session_id = session_id;
        this.doctorid = doctorid;
    }

    /**
     * Builds the promotion row. Tapping send posts the activity as a chat message, and tapping
     * details opens its web page.
     */
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PromotionInfo item, int position) {
        holder.setIsRecyclable(false);//不复用，解决item重复显示的问题
        if (item.getName() != null) {
            holder.text(R.id.tv_activi_name, item.getName());
        }
        holder.itemView.findViewById(R.id.tv_activi_send).setOnClickListener(v -> {
            // Null fields are left unset instead of being copied as null.
            PromotionInfoPostData data = new PromotionInfoPostData();
            if (item.getNote() != null) {
                data.setContent(item.getNote());
            }
            if (item.getName() != null) {
                data.setTitle(item.getName());
            }
            if (item.getIuid() != null) {
                data.setTarget_id(item.getIuid());
            }
            if (item.getLink() != null) {
                data.setLink(item.getLink());
            }
            if (session_id != null) {
                data.setSession_id(session_id);
            }
            // 130 is the message class that marks this as a promotion message.
            data.setThe_class(130);//推广活动
            // This is handled by whichever EventBus subscriber sends the message, not by this
            // adapter.
            EventBus.getDefault().post(data);
        });

        holder.itemView.findViewById(R.id.tv_activi_details).setOnClickListener((v) -> {
            // Nothing is opened when the link is null, and doctorid is added as a query parameter.
            if (item.getLink() == null) {
                return;
            }
            context.startActivity(new Intent(context, WebActivity.class)
                    .putExtra("url", WebUrlUtil.BASE_URL + item.getLink() + "?doctorid=" + doctorid + "&type=1&app=1"));
        });
    }

    public void setData(List<PromotionInfo> list) {
        // A different list empties the old list object before replacing it, so anyone else holding
        // that list also sees it cleared; the same list is kept as it is. No notify is done here.
        if (this.mList != list) {
            this.mList.clear();//清除所有的对象
        }
        this.mList = list;
    }
}
