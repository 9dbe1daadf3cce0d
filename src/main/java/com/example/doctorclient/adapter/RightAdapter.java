/*
 * Binds product rows with an image, name, spec and price. The delete view is registered as a child
 * click, so the adapter's item-child click listener receives its taps.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.PageProduct;
import com.example.doctorclient.util.Utilt;

import java.util.List;

public class RightAdapter extends BaseQuickAdapter<PageProduct, BaseViewHolder> {

    /**
     * Overwritten on every bind, so it holds only the image view of the row bound last.
     */
    private ImageView ivImage;

    public RightAdapter(int layoutResId, List<PageProduct> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageProduct item) {
        ivImage = helper.getView(R.id.iv_item_homepage3_image);
        // When the image, name or spec is null, the view is cleared. These
        // rows can be recycled.
        if (item.getSmall_img() != null)
            Glide.with(mContext).load(Utilt.getImageUrl(item.getSmall_img())).into(ivImage);
        else
            Glide.with(mContext).load((String) null).into(ivImage);
        helper.setText(R.id.tv_item_homepage3_name, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_item_homepage3_tag, item.getGuige() != null ? item.getGuige() : "");
        // The price is shown with two decimals, so 9.5 reads "¥ 9.50".
        helper.setText(R.id.tv_item_homepage3_price, "¥ " + String.format("%.2f", item.getThe_price()));
        helper.addOnClickListener(R.id.tv_item_homepage3_delete);
    }
}
