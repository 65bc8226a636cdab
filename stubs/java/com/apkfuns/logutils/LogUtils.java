/*
 * Stand-in for com.apkfuns.logutils.LogUtils (not served here): only the members the app calls.
 * It forwards to android.util.Log under the configured tag prefix, while logging is allowed.
 */
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private static final LogConfig config = new LogConfig();

    public static LogConfig getLogConfig() {
        return config;
    }

    public static void e(Object msg, Object... args) {
        if (config.allow) {
            Log.e(config.tag, args.length == 0 ? String.valueOf(msg) : msg + " " + Arrays.toString(args));
        }
    }

    public static final class LogConfig {
        private boolean allow = true;
        private String tag = "LogUtils";

        public LogConfig configAllowLog(boolean allow) {
            this.allow = allow;
            return this;
        }

        public LogConfig configTagPrefix(String prefix) {
            this.tag = prefix;
            return this;
        }
    }
}
