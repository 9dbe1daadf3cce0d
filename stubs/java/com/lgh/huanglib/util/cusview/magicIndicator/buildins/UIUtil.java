// Stand-in for the private huanglib library: screen measures for dialogs.
package com.lgh.huanglib.util.cusview.magicIndicator.buildins;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
