/*
 * Binds each string in the list, used as an image URL, to the item's image view. Loading goes
 * through Glide, and a fixed album drawable is shown when the URL is null or empty.
 */
package com.example.doctorclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.doctorclient.R;
import com.lgh.huanglib.util.config.GlideApp;

public class HealthJournaldetailAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    public HealthJournaldetailAdapter(Context context) {
        super(R.layout.layout_item_healthjournaldetail);
        this.context=context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, String model, int position) {

        // Turning off recycling keeps each row's view holder out of the reuse pool, so one row's
        // image request does not land on another row.
        holder.setIsRecyclable(false);

        ImageView img_img=holder.itemView.findViewById(R.id.ig_img);

        setImage(context, model, img_img, R.drawable.photo_album);
    }

    /**
     * Null and empty URLs both set the default icon directly, without a Glide request. A non-empty
     * URL uses the same icon as placeholder and as error image, so a failed load looks the same as
     * a missing URL.
     */
    public  void setImage(Context context, String url, ImageView img, int defIcon) {
        if (url != null) {
            if (url.length() > 0) {
                GlideApp.with(context).
                        load(url).
                        placeholder(defIcon).
                        error(defIcon).
                        dontAnimate().
                        into(img);
            } else {
                img.setImageResource(defIcon);
            }
        } else {
            img.setImageResource(defIcon);
        }
    }

}
