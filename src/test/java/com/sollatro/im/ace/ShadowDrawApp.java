package com.sollatro.im.ace;

import com.sollatro.im.ace.ui.app.DrawApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric calls Application.onTerminate after every test, and DrawApp's ends the process; in
 * tests it only counts the calls.
 */
@Implements(DrawApp.class)
public class ShadowDrawApp extends ShadowApplication {

    public static int terminated;

    @Implementation
    public void onTerminate() {
        terminated++;
    }
}
