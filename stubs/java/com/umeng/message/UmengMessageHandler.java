/*
 * Stand-in for Umeng push's message handler (the push SDK is not served here). handleMessage is
 * how a delivered message reaches the app's handler; with no push service here the default
 * notification display does nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage message) {
        // Every message is treated as a notification here, while Umeng's handler chooses by the
        // message's type.
        dealWithNotificationMessage(context, message);
    }

    public void dealWithNotificationMessage(Context context, UMessage message) {
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
