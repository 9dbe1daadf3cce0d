// Stand-in for the private huanglib library: strings and colours from the app's resources.
package com.lgh.huanglib.util.data;

import androidx.core.content.ContextCompat;

import com.lgh.huanglib.util.config.MyApplication;

public class ResUtil {

    public static String getString(int resId) {
        return MyApplication.getContext().getString(resId);
    }

    public static String getFormatString(int resId, Object... args) {
        return MyApplication.getContext().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MyApplication.getContext(), resId);
    }
}
