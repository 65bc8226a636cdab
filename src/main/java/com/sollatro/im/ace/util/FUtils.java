/*
 * Formats numbers as strings with two decimals, formats seconds as minutes and seconds, and
 * replaces empty text with a dash. The float variants all go through formatDouble.
 */
package com.sollatro.im.ace.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Numbers as shown: amounts with two decimals, durations as minutes and seconds.
 */
public class FUtils {

    public static String formatDouble(double value) {
        // Locale.US always uses a dot as the decimal separator, so 3.456 becomes "3.46" whatever
        // the device language.
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatFloat(float value) {
        return formatDouble(value);
    }

    public static String formatPrice(float value) {
        return formatDouble(value);
    }

    public static String formatTwoDecimals(float value) {
        return formatDouble(value);
    }

    public static float roundTwoDecimals(float value) {
        // Scales by 100, rounds, and scales back, so 2.346 becomes round(234.6) / 100 = 2.35 as a
        // float.
        return Math.round(value * 100) / 100f;
    }

    /** Seconds as "m:ss", e.g. 125 as "2:05". */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }
}
