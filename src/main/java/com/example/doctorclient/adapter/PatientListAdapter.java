/*
 * Shows one row per patient with the patient's name, avatar and two counters: the health journal
 * count and the previous-record count. Tapping either counter area opens the matching screen,
 * HealthJournalActivity or LoadingRecordActivity. Both taps pass the patient's userid as the
 * "userid" extra, and the adapter's Context starts both activities.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PatientListDto;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalActivity;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordActivity;
import com.lgh.huanglib.util.config.GlideUtil;

public class PatientListAdapter extends BaseRecyclerAdapter<PatientListDto.DataBean> {

    private Context context;

    public PatientListAdapter(Context context) {
        super(R.layout.layout_item_patientlist);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PatientListDto.DataBean model, int position) {
        // Turning off holder reuse keeps the click listeners set below with this row's model.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_name, model.getName());
        // Concatenating with an empty string turns the numeric counts into text before they are
        // shown.
        holder.text(R.id.tv_healthjournal_number, model.getHealth_count() + "");
        holder.text(R.id.tv_loading_record_number, model.getPrevious_count() + "");
        ImageView ig_head = holder.itemView.findViewById(R.id.ig_head);
        // icon_placeholder is passed to GlideUtil as the fallback image for the avatar.
        GlideUtil.setImage(context, model.getImg(), ig_head, R.drawable.icon_placeholder);
        LinearLayout ll_healthjournal = holder.itemView.findViewById(R.id.ll_healthjournal);
        LinearLayout ll_loading_record = holder.itemView.findViewById(R.id.ll_loading_record);

        ll_healthjournal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patient's id picks whose diary opens.
                Intent intent = new Intent(context, HealthJournalActivity.class);
                intent.putExtra("userid", model.getUserid());
                context.startActivity(intent);
            }
        });

        ll_loading_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same "userid" key as the journal tap, so both targets receive the
                // patient id under one name.
                Intent intent = new Intent(context, LoadingRecordActivity.class);
                intent.putExtra("userid", model.getUserid());
                context.startActivity(intent);
            }
        });


    }
}
