/*
 * Gives the main activity a shared public Handler that is created in onCreate on the calling
 * thread. On destroy, passing a null token removes every pending callback and message, so nothing
 * posted through it runs after the activity is gone. Any error during that cleanup is only logged.
 */
package com.sollatro.im.ace.uiv2.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.pascalwelsch.compositeandroid.activity.ActivityPlugin;

/**
 * HolderPlugin for holding something for main actvt
 */
public class HolderPlugin extends ActivityPlugin {

    public Handler handler;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (handler!=null) {
                handler.removeCallbacksAndMessages(null);
            }
        }catch (Throwable e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
    }

}
