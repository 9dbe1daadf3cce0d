/*
 * Binds the line items of one prescription income entry, writing each row's name and money text;
 * no clicks are handled.
 */
package com.example.doctorclient.adapter;

import android.widget.TextView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.IncomePrescriptionItemDetailsDto;

public class IncomePrescriptionItemDetailsAdapter extends BaseRecyclerAdapter<IncomePrescriptionItemDetailsDto.DataBeanX.DataBean> {
    public IncomePrescriptionItemDetailsAdapter() {
        super(R.layout.layout_item_income_prescription_item_details);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, IncomePrescriptionItemDetailsDto.DataBeanX.DataBean data, int position) {
        // Marking the holder non-recyclable makes RecyclerView create fresh holders rather than
        // reuse this one for another position.
        holder.setIsRecyclable(false);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_income_item_prescription_name);
        TextView tv_price = holder.itemView.findViewById(R.id.tv_income_item_prescription_price);
        tv_name.setText(data.getName());
        tv_price.setText(data.getMoney());
    }
}
