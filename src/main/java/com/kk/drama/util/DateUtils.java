package com.kk.drama.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** Hours and minutes, as shown at the foot of a reader page. */
    public static final ThreadLocal<SimpleDateFormat> shortFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.CHINA);
        }
    };

    /** Now as "yyyy-MM-dd HH:mm:ss", which sorts in time order as text. */
    public static String formatNow() {
        // A new format per call, for the same thread-safety reason.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** How long ago: 刚刚, N分钟前, N小时前, N天前, then the date. */
    public static String formatRelative(Date date) {
        if (date == null) {
            return "";
        }
        // Whole minutes, rounded down: 119 s gives 1 minute, and 90 minutes gives "1小时前". A date
        // in the future gives a negative count and "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
