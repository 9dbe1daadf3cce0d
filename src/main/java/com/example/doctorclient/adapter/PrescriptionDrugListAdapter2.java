/*
 * Shows each prescription drug with its name, spec and drug_num count. Plus and minus buttons
 * change that count by 1, directly on the bean and its label.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PreInfoDto;

public class PrescriptionDrugListAdapter2 extends BaseRecyclerAdapter<PreInfoDto.DataBean.DrugMVBean> {
    Context context;
    public PrescriptionDrugListAdapter2(Context context){
        super(R.layout.layout_item_drug_list);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PreInfoDto.DataBean.DrugMVBean model, int position) {
        // Holders are not recycled, so each row keeps only the click listeners bound for its own
        // bean.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_drug_name, model.getName());
        holder.text(R.id.tv_item_drug_spec, model.getThe_spec());
        TextView drugNum = holder.itemView.findViewById(R.id.tv_item_drug_num);
        TextView tv_item_drug_add = holder.itemView.findViewById(R.id.tv_item_drug_add);
        TextView tv_item_drug_subtract = holder.itemView.findViewById(R.id.tv_item_drug_subtract);
        drugNum.setText(model.getDrug_num()+"");
        tv_item_drug_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound applies, and the change is not reported to any listener.
                double val = model.getDrug_num() + 1;
                model.setDrug_num(val);
                drugNum.setText(val+"");
            }
        });
        tv_item_drug_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only counts of at least 1 are lowered, so the count never goes below 0: 1.5
                // becomes 0.5, after which further taps do nothing.
                if(model.getDrug_num() >= 1){
                    double val = model.getDrug_num() - 1;
                    model.setDrug_num(val);
                    drugNum.setText(val+"");
                }
            }
        });

    }

}
