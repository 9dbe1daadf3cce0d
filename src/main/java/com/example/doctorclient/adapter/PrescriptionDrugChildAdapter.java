/*
 * Binds the drug rows shown inside a prescription message: name, company, spec, and quantity as
 * "X" plus the count. An image is loaded through GlideUtil when the drug has an image path.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.config.GlideUtil;

public class PrescriptionDrugChildAdapter extends BaseRecyclerAdapter<PrescriptionListDto.DataBean.AskDrugMVBean> {

    Context context;

    public PrescriptionDrugChildAdapter(Context context) {
        super(R.layout.layout_item_message_prescription_drug);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionListDto.DataBean.AskDrugMVBean model, int position) {
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_drug_name, model.getDrug_name());
        holder.text(R.id.tv_item_drug_company, model.getThe_company());
        holder.text(R.id.tv_item_drug_spec, model.getThe_spec());
        // A quantity of 2 reads "X2".
        holder.text(R.id.tv_item_num, "X" + model.getDrug_num());
        ImageView iv_item_drug = holder.itemView.findViewById(R.id.iv_item_drug);
        String the_img = model.getThe_img();
        // A path containing "http" is loaded as it stands, and other paths get WebUrlUtil.IMG_URL
        // in front. A null or empty path loads nothing and leaves the ImageView as it is.
        if (the_img != null && !the_img.isEmpty()) {
            if (the_img.contains("http")) {
                GlideUtil.setImage(context, the_img, iv_item_drug, 0);
            } else {
                GlideUtil.setImage(context, WebUrlUtil.IMG_URL + the_img, iv_item_drug, 0);
            }
        }
    }
}
