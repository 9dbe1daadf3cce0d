/*
 * Static helpers that convert between dp and px using the display density, and read the screen
 * size from the default display of the WindowManager.
 */
package com.example.doctorclient.onekeylogin.config;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 描述 对控件位置进行换算 一般不需要调用
 */
public class AppUtils {
    /**
     * 将dp转为px
     *
     * @param context Application Context
     * @param dp      dp数值
     * @return 按照当前设备的像素密度，转换为对应的px值
     */
    public static int dp2px(Context context, float dp) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the resources or metrics lookup throws, dp is treated as px and only truncated,
            // with no scaling.
            return (int) dp;
        }
        // Adding 0.5 before the int cast rounds to the nearest value: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 将px转为dp
     *
     * @param context Application Context
     * @param px      px数值
     * @return 按照当前设备的像素密度，转换为对应的dp值
     */
    public static int px2dp(Context context, float px) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // On a failed lookup the px value comes back truncated and unscaled.
            return (int) px;
        }
        // Same rounding: 100px at density 3 gives 33.33 + 0.5, cast to 33.
        return (int) (px / density + 0.5f);
    }

    /**
     * 获取手机width像素宽度，不能用于全面屏分辨率的获取
     *
     * @param context Context
     * @return 屏幕 width 像素值
     */
    public static int getPhoneWidthPixels(Context context) {

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a WindowManager the new DisplayMetrics keeps its zeroed fields, so 0 is
        // returned.
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }


    /**
     * Same lookup as the width method but returns heightPixels; gives 0 when no WindowManager is
     * available.
     */
    public static int getPhoneHeightPixels(Context context) {

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }


}
