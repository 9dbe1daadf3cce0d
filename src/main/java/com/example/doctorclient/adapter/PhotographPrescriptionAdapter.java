/*
 * Lists prescriptions as numbered cards, each holding its own nested list of drugs. Binding a card
 * builds a fresh PrescriptionDrugItemChildAdapter with a vertical LinearLayoutManager and hands it
 * the card's drug list. A card with no drugs hides that nested list.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionListDto;
import com.lgh.huanglib.util.data.ResUtil;

public class PhotographPrescriptionAdapter extends BaseRecyclerAdapter<PrescriptionListDto.DataBean> {

    Context context;

    public PhotographPrescriptionAdapter(Context context) {
        super(R.layout.layout_item_photo_prescription);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionListDto.DataBean model, int position) {
        holder.setIsRecyclable(false);
        // Titles count from 1, so position 0 fills the photograph_prescription_tip_4 format with
        // "1".
        holder.text(R.id.tv_item_title, ResUtil.getFormatString(R.string.photograph_prescription_tip_4, (position + 1) + ""));
        RecyclerView rv_drug = holder.itemView.findViewById(R.id.rv_drug);
        if (model.getAskDrugMV().isEmpty()) {
            rv_drug.setVisibility(View.GONE);
        } else {
            rv_drug.setVisibility(View.VISIBLE);
            // A new child adapter is made on each bind and given this card's drug list through
            // refresh.
            PrescriptionDrugItemChildAdapter prescriptionDrugItemChildAdapter = new PrescriptionDrugItemChildAdapter(context);
            rv_drug.setLayoutManager(new LinearLayoutManager(context));
            rv_drug.setAdapter(prescriptionDrugItemChildAdapter);
            prescriptionDrugItemChildAdapter.refresh(model.getAskDrugMV());
        }
        // Only the final card hides its divider line.
        if (position == mList.size() - 1) {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }
    }
}
