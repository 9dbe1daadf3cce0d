/*
 * Binds favourite entries, showing a rounded thumbnail, a title, a type tag and the date part of
 * the collection time. Each field is set only when its source value is non-null.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.doctorclient.R;
import com.example.doctorclient.event.FavMyCollectBean;
import com.example.doctorclient.util.Utilt;

public class CollectAdapter extends BaseRecyclerAdapter<FavMyCollectBean> {

    private Context context;

    /**
     * No placeholder drawable is used, and corners are rounded with a radius of 30 pixels.
     */
    RequestOptions options = new RequestOptions().placeholder(0).transform(
            new RoundedCorners(30));
    public CollectAdapter(Context context) {
        super(R.layout.item_favcollect_layout);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, FavMyCollectBean model, int position) {
        // The holder is never recycled, so a field skipped for null cannot show a value left by
        // another entry.
        holder.setIsRecyclable(false);
        ImageView ig_the_img = holder.itemView.findViewById(R.id.ig_the_img);
        if (model.getInfo() != null && model.getInfo().getThe_img() != null) {
            Glide.with(context).load(Utilt.getImageUrl(model.getInfo().getThe_img())).
                    apply(options).into(ig_the_img);
        }
        if (model.getInfo() != null && model.getInfo().getTitle() != null) {
            holder.text(R.id.tv_title, model.getInfo().getTitle());
        }
        if (model.getType() != null) {
            // The type is shown as a hashtag; for example, "article" becomes "#article".
            holder.text(R.id.tv_type, "#" + model.getType());
        }
        if (model.getCreatetime() != null) {
            String createtime = model.getCreatetime();
            // Only the text before the first space is kept; for example, "day time" is shown as
            // "day". A value with no space is shown whole.
            if (createtime.contains(" ")) {
                String[] createtimes = createtime.split(" ");
                createtime = createtimes[0];
            }
            holder.text(R.id.tv_createtime, "收藏时间: " + createtime);
        }

    }
}
