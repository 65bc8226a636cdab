/*
 * Abstract Application base that logs each memory-trim level the system reports through
 * onTrimMemory. Subclasses must supply dealError, which CrashHandler calls on an uncaught
 * exception when its context is one of these applications.
 */
package com.sollatro.im.common;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;

/**
 * 异常重启
 */
public abstract class BaseAppV1 extends Application{

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Each known trim constant is logged at error level under its own name, and any other
        // value falls to the default branch with a generic label. Nothing is released here; the
        // levels are only logged.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
                LogUtils.e("TRIM_MEMORY_RUNNING_MODERATE") ;
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                LogUtils.e("TRIM_MEMORY_RUNNING_LOW") ;
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                LogUtils.e("TRIM_MEMORY_RUNNING_CRITICAL") ;
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                LogUtils.e("TRIM_MEMORY_UI_HIDDEN") ;
                break;
            case TRIM_MEMORY_BACKGROUND:
                LogUtils.e("TRIM_MEMORY_BACKGROUND") ;
                break;
            case TRIM_MEMORY_MODERATE:
                LogUtils.e("TRIM_MEMORY_MODERATE") ;
                break;
            case TRIM_MEMORY_COMPLETE :
                LogUtils.e("TRIM_MEMORY_COMPLETE") ;
                break;
            default:
                LogUtils.e("TRIM_MEMORY_RUNNING_UNKNOWN") ;
                break;
        }
    }

    /**
     * Subclass hook for recovering from a crash; it runs on the thread that threw, from inside
     * CrashHandler.uncaughtException.
     */
    public abstract void  dealError() ;
}
