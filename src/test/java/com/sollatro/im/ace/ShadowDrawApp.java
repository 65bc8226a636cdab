/*
 * Robolectric puts this shadow in place of DrawApp's onTerminate, so a test ending keeps the JVM
 * alive, and loading the class starts the server.
 */
package com.sollatro.im.ace;

import com.sollatro.im.ace.ui.app.DrawApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric calls Application.onTerminate after every test, and DrawApp's ends the process; in
 * tests it only counts the calls. The backend stand-in is started before the app is created, so
 * that the app reads its host settings.
 */
@Implements(DrawApp.class)
public class ShadowDrawApp extends ShadowApplication {

    /**
     * Count of onTerminate calls across all tests. It is static and is never reset here.
     */
    public static int terminated;

    static {
        Backend.start();
    }

    @Implementation
    public void onTerminate() {
        terminated++;
    }
}
