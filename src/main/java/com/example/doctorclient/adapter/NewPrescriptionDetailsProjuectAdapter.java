/*
 * Binds a numbered project row in prescription details: position 0 shows "1、" before the name,
 * day_num appears as the quantity and the_spec as the project specification.
 */
package com.example.doctorclient.adapter;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDrugListDto;

public class NewPrescriptionDetailsProjuectAdapter  extends BaseRecyclerAdapter<PrescriptionDrugListDto.DataBean.DrugMVBean> {

    public NewPrescriptionDetailsProjuectAdapter() {
        super(R.layout.item_projuect_layout);
    }


    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugListDto.DataBean.DrugMVBean model, int position) {
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_name, position+1+"、"+model.getName());
        holder.text(R.id.tv_item_number, "数量 :"+model.getDay_num());
        holder.text(R.id.tv_item_space, "项目规格 :"+model.getThe_spec());
    }


}
