/*
 * Formats with the default locale and time zone, and builds a new SimpleDateFormat per call
 * because that class is not thread-safe.
 */
package com.lorriria.video.copywriting.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期文字
 */
public class DateUtils {

    /**
     * 今天之后第 days 天的日期，如 2024-01-31
     */
    public static String getAfterDay(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over months and years, and negative days give past dates.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 毫秒时间戳转为日期时间文字，如 2024-01-31 08:05:09
     */
    public static String transferLongToString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
