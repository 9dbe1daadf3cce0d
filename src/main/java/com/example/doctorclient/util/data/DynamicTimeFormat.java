/*
 * Formats the current time, or a given epoch value, as text in the device's default locale and
 * time zone.
 */
package com.example.doctorclient.util.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DynamicTimeFormat {

    /** 当前时间 "yyyyMMddHHmmss"，用作上传文件名 */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /** 时间戳转 "yyyy-MM-dd HH:mm"；秒或毫秒均可 */
    public static String LongToString5(long time) {
        // Zero or negative input yields an empty string.
        if (time <= 0) {
            return "";
        }
        // Values below this threshold are taken as seconds and scaled, e.g. 1700000000 becomes
        // 1700000000000 ms; larger values are used as milliseconds.
        if (time < 100000000000L) {
            time *= 1000;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
