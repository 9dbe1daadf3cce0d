/*
 * Fills the drug rows of a prescription detail. Name, spec and dosage go through formatted string
 * resources, and quantity shows as "X" plus the count. Price shows a currency sign before the
 * value formatted by PriceUtils. The image URL is built from WebUrlUtil.IMG_URL and the item's
 * image path, and each built URL is also logged under the "dev" tag.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.example.doctorclient.event.PrescriptionDetailDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.lgh.huanglib.util.L;
import com.lgh.huanglib.util.config.GlideUtil;
import com.lgh.huanglib.util.data.PriceUtils;
import com.lgh.huanglib.util.data.ResUtil;

public class PrescriptionDetailDrugAdapter extends BaseRecyclerAdapter<PrescriptionDetailDto.DataBean.DrugMVBean> {


    Context context;

    public PrescriptionDetailDrugAdapter(Context context) {
        super(R.layout.layout_item_prescription_detail_drug);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, PrescriptionDetailDto.DataBean.DrugMVBean model, int position) {
        // Holders are not reused for other positions, so each row keeps the views bound here.
        holder.setIsRecyclable(false);
        holder.text(R.id.tv_item_drug_name, model.getName());
        holder.text(R.id.tv_item_drug_spec, ResUtil.getFormatString(R.string.prescription_tip_18, model.getThe_spec()));
        holder.text(R.id.tv_item_drug_dosage, ResUtil.getFormatString(R.string.prescription_tip_19, model.getNum_note()));
        // A quantity of 3 shows as "X3".
        holder.text(R.id.tv_item_drug_num, "X" + model.getDrug_num());
        // Html.fromHtml turns the named entity into the currency sign that prefixes the formatted
        // price.
        holder.text(R.id.tv_item_drug_price, Html.fromHtml("&yen").toString() + PriceUtils.formatPrice(model.getPrice()));
        ImageView iv_item_drug = holder.itemView.findViewById(R.id.iv_item_drug);
        String the_img = model.getThe_img();
        // A path that already holds "DOC" is appended to IMG_URL as it is. Any other path gets
        // "DOC/my" in front of it, e.g. "a.png" becomes IMG_URL + "DOC/my" + "a.png". If the_img
        // is null, no image is loaded.
        if (the_img == null) {
            // Clearing the drawable means the row shows no image when there is no path.
            iv_item_drug.setImageDrawable(null);
        } else if (the_img.indexOf("DOC") != -1) {
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + the_img, iv_item_drug, 0);
            L.e("dev", WebUrlUtil.IMG_URL + the_img);
        } else {
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + "DOC/my" + the_img, iv_item_drug, 0);
            L.e("dev", WebUrlUtil.IMG_URL + "DOC/my" + the_img);
        }

    }
}
