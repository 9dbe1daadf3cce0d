// Stand-in for the RongCloud RTC SDK (not rebuilt): the engine's logger; writes through io.rong.common.RLog.
package cn.rongcloud.rtc.utils;

import io.rong.common.RLog;

public class FinLog {
    public static void v(String tag, String msg) {
        RLog.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        RLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        RLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        RLog.e(tag, msg);
    }
}
