/*
 * A service that does no work and cannot be bound; it only keeps running.
 */
package com.sollatro.im.ace.ui.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The keep-alive service of process :process1 (paired with Receiver1); it asks to be restarted
 * when the system stops it.
 */
public class Service1 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it. onStartCommand
        // may then be called again with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
