// Stand-in for the private huanglib library: the generated GlideApp entry, written by hand over Glide 4.12.
package com.lgh.huanglib.util.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
