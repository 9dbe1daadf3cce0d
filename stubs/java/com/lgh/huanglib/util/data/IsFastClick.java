// Stand-in for the private huanglib library: lets through one click per interval.
package com.lgh.huanglib.util.data;

public class IsFastClick {

    private static final long MIN_CLICK_DELAY_TIME = 1000;

    /** Time of the last click let through; 0 lets the next one through. */
    public static long lastClickTime;

    /** True when the click may act: the first one, or one at least a second after the last. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (lastClickTime == 0 || now < lastClickTime || now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
