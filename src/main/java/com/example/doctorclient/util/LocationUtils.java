/*
 * Keeps one instance for the whole app, holding the listener registered with Tencent's location
 * manager so a closing page can remove it.
 */
package com.example.doctorclient.util;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * 定位：一个应用共用一个实例，持有当前在腾讯定位上登记的监听，页面关闭时移除
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final Context context;
    private TencentLocationListener listener;

    private LocationUtils(Context context) {
        this.context = context;
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the long-lived instance never holds an
            // activity.
            instance = new LocationUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 移除定位监听；没有登记过监听时什么也不做
     */
    public void removeLocationUpdatesListener() {
        if (listener != null) {
            TencentLocationManager.getInstance(context).removeUpdates(listener);
            // Cleared after removal, so a second call does nothing.
            listener = null;
        }
    }
}
