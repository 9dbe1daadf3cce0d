/*
 * Image loader for the XPopup viewer. It picks a source by type and path, then hands it to Glide,
 * except for Drawables, which are set directly.
 */
package com.example.doctorclient.util.photo;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.doctorclient.util.Utilt;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;

/**
 * 大图查看器的图片加载：网络地址（相对路径按图片服务器补全）、本地文件、Drawable、资源 id
 */
public class ImageLoader implements XPopupImageLoader {

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        // A Drawable is shown as is and never goes through Glide.
        if (uri instanceof Drawable) {
            imageView.setImageDrawable((Drawable) uri);
            return;
        }
        Object model = uri;
        if (uri instanceof String) {
            String path = (String) uri;
            // A path naming an existing local file wins; otherwise the string goes through
            // Utilt.getImageUrl. Any other type, such as a resource id, reaches Glide unchanged.
            model = new File(path).exists() ? new File(path) : Utilt.getImageUrl(path);
        }
        Glide.with(imageView).load(model).into(imageView);
    }
}
