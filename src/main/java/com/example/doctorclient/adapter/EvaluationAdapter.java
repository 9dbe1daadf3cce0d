/*
 * Binds review rows: reviewer nickname, review text, a formatted creation time, an optional avatar
 * and a star rating.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.example.doctorclient.R;
import com.example.doctorclient.event.EvaluationListDto;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.util.data.DynamicTimeFormat;
import com.lgh.huanglib.util.config.GlideUtil;

/**
 * 评价列表
 */

public class EvaluationAdapter extends BaseRecyclerAdapter<EvaluationListDto.DataBean> {
    Context context;

    public EvaluationAdapter(Context context) {
        super(R.layout.layout_item_evaluation);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, EvaluationListDto.DataBean model, int position) {
        // Not recyclable, so a row without an avatar never shows an image left by another row; it
        // keeps the layout's own image.
        holder.setIsRecyclable(false);
        //昵称
        holder.text(R.id.tv_item_name, model.getNickname());
        //评价内容
        holder.text(R.id.tv_item_content, model.getThe_note());
        //时间
        holder.text(R.id.tv_item_time, DynamicTimeFormat.LongToString5(model.getCreate_time_stamp()));
        ImageView iv_item_portrait = holder.itemView.findViewById(R.id.iv_item_portrait);
        String use_img = model.getUse_img();
        // The avatar is requested only for a non-empty use_img, prefixed with WebUrlUtil.IMG_URL,
        // with doctor_img_nolog passed as the fallback resource.
        if(!TextUtils.isEmpty(use_img)){
            GlideUtil.setImage(context, WebUrlUtil.IMG_URL + use_img, iv_item_portrait, R.mipmap.doctor_img_nolog);
        }
        ((RatingBar)holder.itemView.findViewById(R.id.item_star_rb)).setRating(model.getThe_star());


    }



}
