/*
 * Builds server addresses and the login cookie from the values held in Settings, the current uid
 * from DrawApp and the token from SpUtils. resolveUrl, getProductionUrl and getOpenApiUrl all
 * derive from the same scheme and host pair.
 */
package com.sollatro.im.ace.data.util;

import android.text.TextUtils;

import com.sollatro.im.ace.constant.Settings;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.SpUtils;

public class ApiUtils {
    public static String getApiHost() {
        return Settings.host;
    }

    /**
     * Null or empty input gives "". Any string containing "http" anywhere is returned as is.
     * Anything else is treated as relative, so "img/a.png" becomes base URL + "/img/a.png".
     */
    public static String resolveUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (str.contains("http")) {
            return str;
        } else {
            return getBaseUrl() + "/" + str;
        }

    }


    /**
     * Either branch joins Settings.scheme and Settings.host with nothing inserted between them.
     */
    public static String getBaseUrl() {
        if (Settings.host.contains("www.appserver.example")) {
            return Settings.scheme + Settings.host;
        } else {
            return Settings.scheme + Settings.host;
        }
    }

    public static String getProductionUrl() {

        return getBaseUrl().replace("test.", "www.");

    }

    public static String getOpenApiUrl() {

        if (Settings.host.contains("www.appserver.example")) {
            return Settings.scheme + Settings.host + "/openapi";
        } else {
            return Settings.scheme + Settings.host + "/openapi";
        }

    }

    public static String getImHost() {
        return Settings.imHost;
    }

    public static int getImPort() {

        return Settings.imPort;
    }

    public static String getImageHost() {
        return Settings.imageHost;
    }

    /**
     * Produces "apiuid=<uid>;apitoken=<token>", two cookie pairs separated by a semicolon with no
     * space.
     */
    public static String getAuthCookie() {
        String cookie = "apiuid=" + DrawApp.get().getUid();
        cookie = cookie + ";";
        cookie = cookie + "apitoken=" + SpUtils.getToken();
        return cookie;
    }

}
