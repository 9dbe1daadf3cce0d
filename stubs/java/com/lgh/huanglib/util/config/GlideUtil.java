// Stand-in for the private huanglib library: loads an image URL or path into an ImageView with Glide.
package com.lgh.huanglib.util.config;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GlideUtil {

    public static void setImage(Context context, String url, ImageView imageView) {
        setImage(context, url, imageView, 0);
    }

    /** placeholder 0 means none; it is also shown when the load fails. */
    public static void setImage(Context context, String url, ImageView imageView, int placeholder) {
        RequestBuilder<Drawable> request = load(context, url, placeholder);
        if (request != null) {
            request.into(imageView);
        }
    }

    public static void setImageCircle(Context context, String url, ImageView imageView, int placeholder) {
        RequestBuilder<Drawable> request = load(context, url, placeholder);
        if (request != null) {
            request.circleCrop().into(imageView);
        }
    }

    private static RequestBuilder<Drawable> load(Context context, String url, int placeholder) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return null;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        return request;
    }
}
