/*
 * Writes values at error level through LogUtils, each line starting with a tag. Arrays among the
 * values print element by element through Arrays.deepToString.
 */
package com.sollatro.im.common.utils;

import com.apkfuns.logutils.LogUtils;

import java.util.Arrays;

/**
 * Debug logging of several values at once.
 */
public class SLog {

    public static void logList(String tag, String msg, Object... values) {
        LogUtils.e(tag + " " + msg + " " + Arrays.deepToString(values));
    }

    public static void logListQuietly(String tag, Object... values) {
        // The only variant that swallows any failure while building or writing the message,
        // including a toString that throws.
        try {
            LogUtils.e(tag + " " + Arrays.deepToString(values));
        } catch (Throwable ignored) {
        }
    }

    public static void logObjects(String tag, Object... values) {
        LogUtils.e(tag + " " + Arrays.deepToString(values));
    }

    public static void e(Throwable e) {
        LogUtils.e(e);
    }

    public static void logStackTrace(Throwable e) {
        // Logs the full stack trace text instead of passing the throwable itself.
        LogUtils.e(android.util.Log.getStackTraceString(e));
    }
}
