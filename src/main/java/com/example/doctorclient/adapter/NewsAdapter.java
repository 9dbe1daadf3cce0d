/*
 * Binds each news item into a row. Its image is loaded with Glide from the URL that
 * Utilt.getImageUrl builds from the item's image path, and its title and summary go into two text
 * views. How Glide caches the image depends on whether the storage write permission is granted at
 * bind time.
 */
package com.example.doctorclient.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.doctorclient.R;
import com.example.doctorclient.event.NewsDto;
import com.example.doctorclient.util.Utilt;

public class NewsAdapter extends BaseRecyclerAdapter<NewsDto> {


    Context context;

    public NewsAdapter(Context context) {
        super(R.layout.layout_item_home_news);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, NewsDto data, int position) {
        // The permission is checked on every bind, so granting it later moves newly bound rows to
        // Glide's default caching. Until then, images load with both memory and disk caching
        // turned off.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Glide.with(context).load(Utilt.getImageUrl(data.getThe_img())).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) holder.itemView.findViewById(R.id.iv_item_news_image));
        } else {
            Glide.with(context).load(Utilt.getImageUrl(data.getThe_img())).into((ImageView) holder.itemView.findViewById(R.id.iv_item_news_image));
        }
        holder.text(R.id.tv_item_news_title, data.getThe_title());
        holder.text(R.id.tv_item_news_content, data.getShow_text());
    }
}
