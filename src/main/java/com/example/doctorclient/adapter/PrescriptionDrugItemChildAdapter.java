/*
 * Binds the compact drug rows nested in each card of PhotographPrescriptionAdapter: the drug name,
 * "X" plus the quantity, and the spec only when there is one.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionListDto;

public class PrescriptionDrugItemChildAdapter extends BaseRecyclerAdapter<PrescriptionListDto.DataBean.AskDrugMVBean> {
    Context context;

    public PrescriptionDrugItemChildAdapter(Context context) {
        super(R.layout.item_prescriptionchild_layout);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionListDto.DataBean.AskDrugMVBean model, int position) {
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_drug_name, model.getDrug_name());
        holder.text(R.id.tv_item_num, "X" + model.getDrug_num());

        // A null or empty spec hides the spec view entirely, so the row closes up instead of
        // showing a blank line.
        if (model.getThe_spec() != null && !model.getThe_spec().isEmpty()) {
            holder.itemView.findViewById(R.id.tv_item_drug_spec).setVisibility(View.VISIBLE);
            holder.text(R.id.tv_item_drug_spec, model.getThe_spec());
        } else {
            holder.itemView.findViewById(R.id.tv_item_drug_spec).setVisibility(View.GONE);
        }

        // The holder's adapter position, not the position argument, decides which row is last and
        // hides its divider. With two drugs, only position 1 drops the line.
        if (holder.getAdapterPosition() == mList.size() - 1) {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }


    }
}
