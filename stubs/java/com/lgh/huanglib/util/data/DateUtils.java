// Stand-in for the private huanglib library: month and day bounds as millisecond timestamps.
package com.lgh.huanglib.util.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Start of the current month. */
    public static long getMonthBegin() {
        return monthBegin(Calendar.getInstance()).getTimeInMillis();
    }

    /** Last millisecond of the current month. */
    public static String getMonthEnd() {
        return String.valueOf(monthEnd(Calendar.getInstance()));
    }

    /** Start of the month given as "yyyy-MM" (a day after it is ignored). */
    public static long getMonthBegin(String month) throws ParseException {
        return monthBegin(parseMonth(month)).getTimeInMillis();
    }

    /** Last millisecond of the month given as "yyyy-MM". */
    public static String getMonthEnd(String month) throws ParseException {
        return String.valueOf(monthEnd(parseMonth(month)));
    }

    /**
     * A day "yyyy-MM-dd" to its first millisecond (begin) or its last one; 0 when it can't be read.
     */
    public static long getDesignatesLong(String day, boolean begin) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day));
            if (!begin) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                return calendar.getTimeInMillis() - 1;
            }
            return calendar.getTimeInMillis();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Last millisecond of the current year. */
    public static Date getCurrYearLast() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 1);
        return new Date(calendar.getTimeInMillis() - 1);
    }

    /** The current month as "yyyy年MM月". */
    public static String getMonthBeginDate() {
        return new SimpleDateFormat("yyyy年MM月", Locale.getDefault()).format(new Date(getMonthBegin()));
    }

    private static Calendar parseMonth(String month) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).parse(month));
        return calendar;
    }

    private static Calendar monthBegin(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static long monthEnd(Calendar calendar) {
        Calendar begin = monthBegin(calendar);
        begin.add(Calendar.MONTH, 1);
        return begin.getTimeInMillis() - 1;
    }
}
