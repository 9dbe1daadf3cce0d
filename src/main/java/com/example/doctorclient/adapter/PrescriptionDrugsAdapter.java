/*
 * Lists saved prescription templates by drug name, with the usage and per-dose amount shown when
 * both are present. A row tap works in one of two modes chosen by the bool flag. Without it, the
 * template's ids go back to the calling Activity as result 4001 and that Activity finishes. With
 * it, EditPrescriptionActivity2 opens for the template, unless the department adapter's currently
 * clicked item is the public template group.
 */
package com.example.doctorclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.DepartidDto;
import com.example.doctorclient.event.PrescriptionDrugsDto;
import com.example.doctorclient.ui.mine.inquiry.EditPrescriptionActivity2;

public class PrescriptionDrugsAdapter extends BaseRecyclerAdapter<PrescriptionDrugsDto.DataBean> {
    Context context;
    /**
     * bool picks what a row tap does; mdepartidAdapter is consulted only in the editing mode.
     */
    boolean bool,isSelect;
    DepartidAdapter mdepartidAdapter;
    public PrescriptionDrugsAdapter(Context context, boolean isSelect, boolean bool, DepartidAdapter mdepartidAdapter) {
        super(R.layout.layout_item_prescription_drug);

        this.context = context;
        this.isSelect = isSelect;
        this.bool = bool;
        this.mdepartidAdapter = mdepartidAdapter;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDrugsDto.DataBean model, int position) {
        holder.setIsRecyclable(false);
        TextView tv_item_drug_num = holder.itemView.findViewById(R.id.tv_item_drug_num);
        holder.text(R.id.tv_item_drug_name, model.getDrug_name());
        // Both the usage name and the dose must be non-null and not the literal text "null";
        // otherwise the line is hidden.
        if(model.getDrug_way_name() != null && !model.getDrug_way_name().equals("null") && model.getOne_num() != null && !model.getOne_num().equals("null")){
            // The dose is parsed as a double, so "2" shows as 2.0, and a non-numeric dose throws.
            holder.text(R.id.tv_item_drug_num, model.getDrug_way_name() + "     一次"+Double.parseDouble(model.getOne_num())+ model.getThe_unit());
            tv_item_drug_num.setVisibility(View.VISIBLE);
        }else{
            tv_item_drug_num.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v->{
            Intent intent= new Intent();
            // The context must be an Activity here; result code 4001 carries iuid, depart and
            // isHistory back to the caller.
            if(!bool) {
                intent.putExtra("iuid", model.getDrugsaveid());
                intent.putExtra("depart", model.getDepartid());
                intent.putExtra("isHistory", model.getIsHistory());
                ((Activity) context).setResult(4001, intent);
                ((Activity) context).finish();
            }else{

                // When the department item named 公共模板 is the clicked one, the tap returns without
                // opening anything.
                if (mdepartidAdapter != null && mdepartidAdapter.getAllData() != null && mdepartidAdapter.getAllData().size() > 0) {
                    for(int index = 0 ; index< mdepartidAdapter.getAllData().size(); index++){
                        if(((DepartidDto.DataBean) mdepartidAdapter.getAllData().get(index)).getName().equals("公共模板") && ((DepartidDto.DataBean) mdepartidAdapter.getAllData().get(index)).isClick() ){
                            return;
                        }
                    }
                }
                intent.setClass(context, EditPrescriptionActivity2.class);
                intent.putExtra("iuid", model.getDrugsaveid());
                // west_flag is sent as a string: 0 and 1 as fixed text and any other value through
                // concatenation; no flag is sent when drugMV is null.
                if(model.getDrugMV() != null){
                    if(model.getDrugMV().getWest_flag() == 0){
                        intent.putExtra("west_flag", "0");
                    }else if(model.getDrugMV().getWest_flag() == 1){
                        intent.putExtra("west_flag", "1");
                    }else {
                        intent.putExtra("west_flag", model.getDrugMV().getWest_flag()+"");
                    }
                }

                context.startActivity(intent);
            }
        });
    }

}
