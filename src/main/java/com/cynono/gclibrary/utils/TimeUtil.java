/*
 * Formats millisecond timestamps with fixed patterns in the default time zone and locale, and
 * parses one full date-time pattern back.
 */
package com.cynono.gclibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳(毫秒)与文字的转换
 */
public class TimeUtil {

    /**
     * 如 2018-05-09
     */
    public static String getLongToStringYearAndMonthAndDay(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * 如 2018年05月09日
     */
    public static String getLongToStringYearAndMonthAndDay2(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /**
     * 如 14:30
     */
    public static String getLongToStringHourAndMin(long time) {
        return format("HH:mm", time);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转时间戳, 无法解析时为 0
     */
    public static long stringToLongAll(String time) {
        try {
            // A new SimpleDateFormat on each call. Null or unparseable text both return 0, which
            // cannot be told apart from the epoch instant itself.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String format(String pattern, long time) {
        // HH is the 24-hour clock, so an afternoon time reads 14:30, not 02:30.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
