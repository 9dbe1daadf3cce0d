// Stand-in for the private huanglib library: fills a format string.
package com.lgh.huanglib.util.data;

public class FormatUtils {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
