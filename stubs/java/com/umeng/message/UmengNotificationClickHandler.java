/*
 * Stand-in for Umeng push's notification click handler (the push SDK is not served here):
 * handleMessage is a tap on a pushed notification; launchApp opens the app's launcher screen.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage message) {
        // This always launches the app, while Umeng's handler takes the action the message names.
        launchApp(context, message);
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
