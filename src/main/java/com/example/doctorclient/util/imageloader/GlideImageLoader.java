/*
 * ImagePicker loader that shows local image files through Glide, decoded at the requested size and
 * center-cropped.
 */
package com.example.doctorclient.util.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * ImagePicker 的图片加载：用 Glide 显示本地图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide refuses to start a load for a destroyed activity, so the call is skipped in that
        // case.
        if (activity.isDestroyed()) {
            return;
        }
        // The path is always treated as a local file; override decodes at width by height before
        // centerCrop fills the view.
        Glide.with(activity)
                .load(new File(path))
                .override(width, height)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide trims its own memory cache
    }
}
