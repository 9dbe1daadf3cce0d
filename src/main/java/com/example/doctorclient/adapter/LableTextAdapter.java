/*
 * Shows a set of selectable label chips. Each chip's selected state is kept in its LabelInfo
 * model. The chip is styled from that flag when bound, and a tap flips the flag and restyles the
 * chip in place. Callers can read the selection back from the same LabelInfo list passed to the
 * constructor.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.LabelInfo;

import java.util.ArrayList;

public class LableTextAdapter extends BaseRecyclerAdapter<LabelInfo> {

    private Context mContext;

    public LableTextAdapter(Context context, ArrayList<LabelInfo> imagepathdata) {
        super(R.layout.item_lable_layout);
        this.mContext = context;
        // mList is the list field from BaseRecyclerAdapter. Assigning the caller's list here makes
        // the chips and the caller share the same LabelInfo objects, and with them the selection
        // flags.
        this.mList = imagepathdata;

    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, final LabelInfo model, int position) {

        // A null name leaves the chip's existing text in place.
        if (model.getName() != null)
            holder.text(R.id.tv_lable_name, model.getName());
        TextView tv = holder.itemView.findViewById(R.id.tv_lable_name);
        // The bind styles the chip from isIsseleck; the click changes the drawable and colour.
        if (model.isIsseleck()) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_frame_25, null));
            tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_frame_25, null));
            tv.setTextColor(mContext.getResources().getColor(R.color.text_9FA0A0));
        }
        // Calling findViewById on tv returns tv itself here, because the id searched for is its
        // own.
        tv.findViewById(R.id.tv_lable_name).setOnClickListener(v -> {

            // The style is picked from the state before the toggle. An unselected chip turns blue
            // and its flag then becomes true.
            if (!model.isIsseleck()) {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_frame_25, null));
                tv.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_frame_25, null));
                tv.setTextColor(mContext.getResources().getColor(R.color.text_9FA0A0));
            }

            // Only the model changes; the adapter is not notified. The restyle above is what keeps
            // the visible chip in line with the flag.
            model.setIsseleck(!model.isIsseleck());
        });


    }
}
