/*
 * Returns the backend host.
 */
package com.sollatro.im.ace.util;

import com.sollatro.im.ace.constant.Settings;

/**
 * The app's backend host: Settings.host by default; the system property "art.host" points it
 * elsewhere (this machine, for runs and tests).
 */
public class AppUtils {

    public static String getWebsiteUrl() {
        // Settings.host is returned whenever the art.host system property is unset, for example
        // when it was not passed with -D.
        return System.getProperty("art.host", Settings.host);
    }
}
