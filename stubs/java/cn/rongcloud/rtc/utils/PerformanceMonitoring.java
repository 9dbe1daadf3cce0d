// Stand-in for the RongCloud RTC SDK (not rebuilt): CPU use of the process; it is not sampled, so every rate is -1.
package cn.rongcloud.rtc.utils;

import android.os.Build;

public class PerformanceMonitoring {
    public PerformanceMonitoring(int pid) {
    }

    public boolean isAboveAndroidO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public void countCpuData() {
    }

    public int getCpuRate() {
        return -1;
    }

    public int getAppRate() {
        return -1;
    }

    public int getProcRate() {
        return -1;
    }

    public void relase() {
    }
}
