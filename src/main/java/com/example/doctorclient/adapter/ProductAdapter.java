/*
 * Binds product rows with an image, name, price, and counts of views and purchases. The image path
 * always gets WebUrlUtil.IMG_URL in front.
 */
package com.example.doctorclient.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.Product;
import com.example.doctorclient.net.WebUrlUtil;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {

    public ProductAdapter(int layoutResId, List<Product> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Product item) {
        Glide.with(mContext).load(WebUrlUtil.IMG_URL + item.getSmall_img()).into((ImageView) helper.getView(R.id.iv_item_product_image));
        // The price goes through Double.valueOf and is shown with two decimals, so 12.5 reads "¥
        // 12.50".
        helper.setText(R.id.iv_item_product_name, item.getName())
                .setText(R.id.iv_item_product_price, "¥ " + String.format("%.2f", Double.valueOf(item.getThe_price())))
                .setText(R.id.iv_item_product_sales, "浏览：" + item.getClick_num() + "          已购：" + item.getSale_num());
    }
}
