/*
 * Converts dp to whole pixels using the screen density.
 */
package com.example.doctorclient.util.data;

import android.content.Context;

/**
 * dp/px 换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to nearest, e.g. 5dp at 2.75 is 13.75, plus 0.5 gives
        // 14.25, which becomes 14.
        return (int) (dpValue * scale + 0.5f);
    }
}
