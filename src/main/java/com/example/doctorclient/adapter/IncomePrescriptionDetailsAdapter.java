/*
 * Binds prescription income rows showing name, date and sum, and hides the invitation_line divider
 * under the last row.
 */
package com.example.doctorclient.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.IncomePrescriptionDetailsListDto;

public class IncomePrescriptionDetailsAdapter extends BaseRecyclerAdapter<IncomePrescriptionDetailsListDto.DataBeanX.DataBean> {
    public IncomePrescriptionDetailsAdapter() {
        super(R.layout.layout_item_income_prescription_details);
    }
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, IncomePrescriptionDetailsListDto.DataBeanX.DataBean data, int position) {
        // A non-recyclable holder is never rebound to another position.
        holder.setIsRecyclable(false);
        TextView tv_type = holder.itemView.findViewById(R.id.tv_income_prescription_type);
        TextView tv_date = holder.itemView.findViewById(R.id.tv_income_prescription_time);
        TextView tv_money = holder.itemView.findViewById(R.id.tv_income_prescription_money);
        tv_type.setText(data.getName());
        tv_date.setText(data.getDate());
        // The sum is concatenated as it is, so a sum printing as 35 shows "¥35"; no rounding or
        // number formatting happens here.
        tv_money.setText("¥"+data.getSum());
        // Only the final position loses its divider; every other row sets it back to visible
        // explicitly.
        if (position == mList.size() - 1){
            holder.itemView.findViewById(R.id.invitation_line).setVisibility(View.GONE);
        }else {
            holder.itemView.findViewById(R.id.invitation_line).setVisibility(View.VISIBLE);
        }
    }

}
