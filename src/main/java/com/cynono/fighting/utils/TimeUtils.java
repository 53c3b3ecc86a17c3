/*
 * Converts between date strings and epoch-millisecond timestamps with SimpleDateFormat, using the
 * default time zone and locale.
 */
package com.cynono.fighting.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转成时间戳的工具类
 *
 */


public class TimeUtils {

    public static String getTime(String timeString) {
        // 实例化一个指定格式的对象，格式化字符串以指定的格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date;
        try {
            // 解析字符串产生新的日期对象
            date = sdf.parse(timeString);

        } catch (ParseException e) {

            e.printStackTrace();
            // Text that does not match the pattern, such as one using dashes instead of 年月日, is
            // rethrown as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        // Returns milliseconds since the epoch as decimal text, e.g. 1970年01月01日 00:00 in UTC
        // gives "0".
        return String.valueOf(date.getTime());

    }

    public static String getStrTime(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(timeStamp));
    }

    public static String getStrTime1(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        return sdf.format(new Date(timeStamp));
    }
}
