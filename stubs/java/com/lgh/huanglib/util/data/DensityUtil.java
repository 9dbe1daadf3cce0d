// Stand-in for the private huanglib library: dp to pixels at the screen's density.
package com.lgh.huanglib.util.data;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
