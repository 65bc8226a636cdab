/*
 * Parses "yyyy-MM-dd HH:mm:ss" text to epoch seconds or milliseconds, and formats epoch
 * milliseconds as day or clock text. Parsing goes through the shared dateTimeFormat under a lock,
 * while each format call builds its own formatter. Parse errors fall back to the current time.
 * Format errors fall back to the current time and then to a fixed literal.
 */
package com.sollatro.im.ace.data.util;

import com.apkfuns.logutils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DiaryUtils {

    /**
     * Shared static formatter; SimpleDateFormat is not thread-safe, so the parse methods here
     * lock on it.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Returns whole seconds, dropping the millisecond part by integer division. Unparseable text
     * gives the current time in seconds.
     */
    public static long parseDateTimeSeconds(String dateTime) {

        try {
            synchronized (dateTimeFormat) {
                return dateTimeFormat.parse(dateTime).getTime() / 1000;
            }
        } catch (java.text.ParseException e) {
            LogUtils.e(e);
            return System.currentTimeMillis() / 1000;
        }

    }

    public static String formatDate(long millis) {
        String date;
        try {
            // Formats in the device's default time zone, so the same millis can give a different
            // day on another device.
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
        } catch (Throwable tx) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            } catch (Throwable tx2) {
                date = "2015-12-23";
            }
        }
        return date;
    }


    /**
     * Compares year, month and day-of-month as each calendar reports them, so calendars in
     * different time zones can disagree for the same instant. Both must be non-null.
     */
    public static boolean isSameDay(Calendar currentCalendar, Calendar mTmpCalendar) {
        return currentCalendar.get(Calendar.YEAR) == mTmpCalendar.get(Calendar.YEAR)
                && currentCalendar.get(Calendar.MONTH) == mTmpCalendar.get(Calendar.MONTH)
                && currentCalendar.get(java.util.Calendar.DAY_OF_MONTH) == mTmpCalendar.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Millisecond twin of parseDateTimeSeconds; falls back to the current time in milliseconds.
     */
    public static long parseDateTimeMillis(String dateTime) {
        try {
            synchronized (dateTimeFormat) {
                return dateTimeFormat.parse(dateTime).getTime();
            }
        } catch (ParseException e) {
            LogUtils.e(e);
            return System.currentTimeMillis();
        }
    }

    public static String formatTime(long millis) {
        String time;
        try {
            // Gives 24-hour hours and minutes. On failure it uses the current time, then a fixed
            // literal.
            time = new SimpleDateFormat("HH:mm").format(new Date(millis));
        } catch (Throwable tx) {
            try {
                time = new SimpleDateFormat("HH:mm").format(new Date());
            } catch (Throwable tx2) {
                time = "12:00";
            }
        }
        return time;
    }

}
