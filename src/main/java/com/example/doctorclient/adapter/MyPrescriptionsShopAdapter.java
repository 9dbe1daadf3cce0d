/*
 * Binds one drug line of a prescription card. It shows the name with any Chinese-medicine amount
 * appended, a western-medicine amount and a note that are hidden when empty, and the price string
 * as received.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.view.View;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionsDto;

public class MyPrescriptionsShopAdapter extends BaseRecyclerAdapter<MyPrescriptionsDto.DataBean.DrugMVBean> {


    Context context;
    private   boolean isSigns;
    public MyPrescriptionsShopAdapter(Context context,boolean isSigns){
        super(R.layout.layout_item_prescription_shops);
        this.context = context;
        this.isSigns = isSigns;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MyPrescriptionsDto.DataBean.DrugMVBean model, int position) {
        // Not recycled, so views hidden here stay hidden only for this item.
        holder.setIsRecyclable(false);
        // china_num, west_num and the_note are read with isEmpty() and must be non-null. For
        // example, name "A" with china_num "10g" shows "A10g".
        if(model.getChina_num().isEmpty()){
            holder.text(R.id.tv_name , model.getName() );
        }else {
            holder.text(R.id.tv_name , model.getName() + model.getChina_num());
        }
        if(model.getWest_num().isEmpty()){
            holder.itemView.findViewById(R.id.tv_west_num).setVisibility(View.GONE);
        }else {
            holder.text(R.id.tv_west_num , model.getWest_num() );
        }
        if (model.getThe_note().isEmpty()){
            holder.itemView.findViewById(R.id.tv_the_note).setVisibility(View.GONE);
        }else {
            holder.text(R.id.tv_the_note , model.getThe_note());
        }

        // The price goes straight into the view, with no currency sign or formatting.
        holder.text(R.id.tv_price ,  model.getPrice() );

    }


}
