/*
 * Plain stand-in for MarsDaemon's DaemonClient (the module is not served here; no process
 * keep-alive is rebuilt): when the app attaches its context in one of the two configured
 * processes, it tells the listener which one started and starts the other one's service.
 */
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class DaemonClient {

    private final DaemonConfigurations configurations;

    public DaemonClient(DaemonConfigurations configurations) {
        this.configurations = configurations;
    }

    public void onAttachBaseContext(Context base) {
        String process = Application.getProcessName();
        if (configurations.LISTENER == null || process == null) {
            return;
        }
        if (process.equals(configurations.PERSISTENT_CONFIG.PROCESS_NAME)) {
            configurations.LISTENER.onPersistentStart(base);
            base.startService(new Intent().setClassName(base, configurations.DAEMON_ASSISTANT_CONFIG.SERVICE_NAME));
        } else if (process.equals(configurations.DAEMON_ASSISTANT_CONFIG.PROCESS_NAME)) {
            configurations.LISTENER.onDaemonAssistantStart(base);
            base.startService(new Intent().setClassName(base, configurations.PERSISTENT_CONFIG.SERVICE_NAME));
        }
    }
}
