/*
 * Binds one drug row of an order: name, specification, a yen-prefixed price formatted by
 * PriceUtils, quantity with unit, and a thumbnail.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.MyPrescriptionDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.PriceUtils;

public class MyPrescriptionShopAdapter extends BaseRecyclerAdapter<MyPrescriptionDto.DataBean.DrugMVBean> {


    Context context;
    public MyPrescriptionShopAdapter(Context context){
        super(R.layout.layout_item_prescription_shop);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, MyPrescriptionDto.DataBean.DrugMVBean model, int position) {
        // Not recycled, matching the parent adapter, which creates a new instance of this adapter
        // on every bind.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_name , model.getName() );
        holder.text(R.id.tv_item_spec , model.getThe_spec() );
        // The "&yen" entity is decoded to the ¥ sign in front of the formatted price.
        holder.text(R.id.tv_item_price ,  Html.fromHtml("&yen").toString()  +   PriceUtils.formatPrice(model.getPrice()) );
        // Shows "x", then the count, then the unit, so drug_num 2 with unit "box" gives "x2box".
        holder.text(R.id.tv_item_num , "x"+model.getDrug_num() + model.getThe_unit());
        ImageView imageView = holder.itemView.findViewById(R.id.iv_item_shop);
        // The URL rule matches the order row: "http" paths load as-is and other non-empty paths
        // get WebUrlUtil.IMG_URL prepended. The call passes 0 where the order row passes
        // icon_placeholder.
        if (model.getThe_img()!=null&&!model.getThe_img().isEmpty()){
            if (model.getThe_img().contains("http")){
                GlideUtil.setImage(context , model.getThe_img(),imageView ,0);
            }else {
                GlideUtil.setImage(context , WebUrlUtil.IMG_URL+model.getThe_img(),imageView ,0);
            }
        }

    }


}
