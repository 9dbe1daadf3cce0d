/*
 * Binds each video consultation to a row that shows its meeting title, room number and host name,
 * each after a fixed Chinese label.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;

import com.example.doctorclient.R;
import com.example.doctorclient.event.VieoConsultaInfoDto;

public class SelectVideoConsultaAdapter extends BaseRecyclerAdapter<VieoConsultaInfoDto> {
   private Activity mActivity;
   private Context mContext;
    public SelectVideoConsultaAdapter(Activity Activity, Context context) {
        super(R.layout.item_selectvideoconsulta_layout);
        mActivity = Activity;
        mContext = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, VieoConsultaInfoDto bean, int p) {
        // Keeps this holder out of recycling, so it stays tied to one consultation.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_room_title,"会议主题： "+bean.getTitle());
        holder.text(R.id.tv_room_number,"会议房号： "+bean.getRoomid());
        holder.text(R.id.tv_host_name,"主持人： "+bean.getCreate_name());
    }
}
