// Stand-in for the RongCloud RTC SDK (not rebuilt): the network type: 1 on Wi-Fi, 0 otherwise.
package cn.rongcloud.rtc.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    public static int getNetworkState(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
