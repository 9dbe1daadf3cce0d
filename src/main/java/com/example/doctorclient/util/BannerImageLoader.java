/*
 * Feeds banner images to Glide: the slide item is either a BannerDto, whose the_img is used, or
 * any other object, whose toString is used. The result passes through Utilt.getImageUrl, and the
 * placeholder shows while loading and on error.
 */
package com.example.doctorclient.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.R;
import com.example.doctorclient.event.BannerDto;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图加载：图片项为 BannerDto（取 the_img）或图片地址
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null item gives a null url rather than the text "null".
        String url = path instanceof BannerDto ? ((BannerDto) path).getThe_img() : path == null ? null : path.toString();
        Glide.with(context)
                .load(Utilt.getImageUrl(url))
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(imageView);
    }
}
