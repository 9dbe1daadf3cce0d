/*
 * Shows prescription-slip rows with an avatar, title, time and a details link, using the
 * BaseQuickAdapter list passed in at construction. Empty text fields are hidden rather than left
 * blank, and the divider is dropped under the last row. The details link opens the prescription
 * details screen for that item's id.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.doctorclient.R;
import com.example.doctorclient.event.DrugsInfo;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.mine.prescription.NewPrescriptionDetailsActivity;
import com.example.doctorclient.util.RoundImageView;

import java.util.List;

/*
 * 处方笺列表
 */
public class DrugsAdapter extends BaseQuickAdapter<DrugsInfo, BaseViewHolder> {

    /**
     * Used for Glide loading and to start the details activity.
     */
    private Context context;
    public DrugsAdapter(Context context, int layoutResId, List<DrugsInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugsInfo item) {
        RoundImageView iv_portrait = helper.itemView.findViewById(R.id.iv_portrait);//头像
        // Image values containing "http" are used as they are; any other value is appended to
        // WebUrlUtil.IMG_URL.
        String url = item.getImg() !=null && item.getImg().contains("http") ? item.getImg() : WebUrlUtil.IMG_URL + item.getImg();
        Glide.with(context).load(url)
                .centerCrop()
                .placeholder(R.drawable.rc_conversation_list_empty)
                .error(R.drawable.rc_conversation_list_empty)
                .dontAnimate()
                .into(iv_portrait);

        //姓名
        if(item.getTitle() !=null && !item.getTitle().isEmpty()){
            helper.itemView.findViewById(R.id.tv_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name,item.getTitle());
        }else {
            helper.itemView.findViewById(R.id.tv_name).setVisibility(View.GONE);
        }
        //时间
        if(item.getTime() !=null && !item.getTime().isEmpty()){
            helper.itemView.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date,item.getTime());
        }else {
            helper.itemView.findViewById(R.id.tv_date).setVisibility(View.GONE);
        }
        // Compares the holder's adapter position with the data size, so only the final row hides
        // its divider; with 5 items, that is position 4.
        if(helper.getAdapterPosition() == mData.size() -1) {
            helper.itemView.findViewById(R.id.item_line).setVisibility(View.GONE);
        }else {
            helper.itemView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
        }

        helper.itemView.findViewById(R.id.tv_details).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewPrescriptionDetailsActivity.class);
            // The details screen receives the item id under the extra key "iuid".
            intent.putExtra("iuid", item.getId());
            context.startActivity(intent);
        });
    }
}
