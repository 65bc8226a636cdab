/*
 * Broadcast receiver that ignores every broadcast; DrawApp names it in its second daemon
 * configuration.
 */
package com.sollatro.im.ace.ui.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver2 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
