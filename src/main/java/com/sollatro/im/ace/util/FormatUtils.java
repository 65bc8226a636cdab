/*
 * Formats dates with fixed patterns in the Chinese locale.
 */
package com.sollatro.im.ace.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as shown.
 */
public class FormatUtils {

    private static String format(String pattern, Date date) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDateTime(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    public static String formatDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    public static String formatDay(Date date) {
        return format("yyyy.MM.dd", date);
    }
}
