/*
 * Logs each memory-trim level the system passes to the application, after the default Application
 * handling has run; no memory is released here. The switch maps each listed level constant to a
 * log line carrying that constant's name.
 */
package com.sollatro.im.ace.ui.app;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;

public class BaseApp extends Application {

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        switch (level) {
            //表示应用程序正常运行，并且不会被杀掉
            case TRIM_MEMORY_RUNNING_MODERATE:
                LogUtils.e("TRIM_MEMORY_RUNNING_MODERATE");
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                LogUtils.e("TRIM_MEMORY_RUNNING_LOW");
                break;
            //表示应用程序正常运行，但是系统已经开始根据LRU缓存规则来杀掉进程了
            case TRIM_MEMORY_RUNNING_CRITICAL:
                LogUtils.e("TRIM_MEMORY_RUNNING_CRITICAL");
                break;
            //表示应用程序仍然正常运行，但是已经不可见了
            case TRIM_MEMORY_UI_HIDDEN:
                LogUtils.e("TRIM_MEMORY_UI_HIDDEN");
                break;
            case TRIM_MEMORY_COMPLETE:
                LogUtils.e("TRIM_MEMORY_COMPLETE");
                break;
            case TRIM_MEMORY_MODERATE:
                LogUtils.e("TRIM_MEMORY_MODERATE");
                break;
            case TRIM_MEMORY_BACKGROUND:
                LogUtils.e("TRIM_MEMORY_BACKGROUND");
                break;
            // Any level value not matched by the cases above ends here and logs a single unknown
            // marker instead of its number.
            default:
                LogUtils.e("TRIM_MEMORY_RUNNING_UNKNOWN");
                break;
        }
    }
}
