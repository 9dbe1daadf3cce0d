/*
 * Binds one drug in the prescription details using one of two layouts chosen at construction.
 * isSigns true reveals the Chinese-medicine row with the name, usage in parentheses and per-dose
 * amount. false reveals the western-medicine row with a numbered name, specification, dispensed
 * amount, usage string and days.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugListDto;

public class NewPrescriptionDetailsAdapter extends BaseRecyclerAdapter<PrescriptionDrugListDto.DataBean.DrugMVBean> {

    private  Context context;
    private  boolean isSigns;
    public NewPrescriptionDetailsAdapter(Context context, boolean isSigns) {
        super(R.layout.layout_item_newprescription);
        this.context = context;
        this.isSigns = isSigns;
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugListDto.DataBean.DrugMVBean model, int position) {
        // Not recycled; the chosen layout is only set VISIBLE, so the other one keeps its layout
        // default.
        holder.setIsRecyclable(false);
        if (isSigns) {
            LinearLayout linearLayout = holder.itemView.findViewById(R.id.ll_chinese_medicine_layout);
            TextView tvRemarks = holder.itemView.findViewById(R.id.tv_chinese_medicine_weight);
            linearLayout.setVisibility(View.VISIBLE);
            // Usage is appended only when it is non-empty, so name "A" with way "B" shows "A(B)".
            // A null name leaves the text unset.
            if (model.getName()!=null&&model.getDrug_way_name()!=null&&!model.getDrug_way_name().isEmpty()){
                holder.text(R.id.tv_chinese_medicine_name, model.getName()+"("+model.getDrug_way_name()+")");
            }else if (model.getName()!=null){
                holder.text(R.id.tv_chinese_medicine_name, model.getName());
            }
            if (model.getOne_num()!=null&&model.getOne_unit()!=null) {
                // one_num must parse as a double, so "5" with unit "g" shows "5.0g".
                tvRemarks.setText(Double.parseDouble(model.getOne_num())+model.getOne_unit());
            }
        }else {
            LinearLayout linearLayout = holder.itemView.findViewById(R.id.ll_western_medicine_layout);
            linearLayout.setVisibility(View.VISIBLE);
            // Numbering starts at 1: position 0 shows "1、" before the name.
            holder.text(R.id.tv_medicine_name, position+1+"、"+model.getName());
            holder.text(R.id.tv_specifications, model.getThe_spec());
            // price_unit is dereferenced and must be non-null.
            holder.text(R.id.tv_dispensing_dose, model.getDrug_num()+model.getPrice_unit().toString());
            String drug_way_name= "";
            if (model.getDrug_way_name()!=null){
                // The per-dose amount is appended only when one_num is present.
                drug_way_name = model.getDrug_way_name()+(model.getOne_num()!=null?"/每次"+Double.parseDouble(model.getOne_num())+model.getOne_unit():"");
            }
            // For way "W", one_num "2", unit "U" and memo "M" this gives "W/每次2.0U/M". A null way
            // with memo "M" gives "/M".
            if (model.getDrug_frequency_memo()!=null){
                drug_way_name+= "/"+model.getDrug_frequency_memo();
            }
            holder.text(R.id.tv_method_of_use_times_day, drug_way_name);
            holder.text(R.id.tv_take_day, model.getDay_num()+"天");
        }
    }
}
