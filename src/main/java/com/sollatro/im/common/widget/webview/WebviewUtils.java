/*
 * Configures the settings, background and cookies of one WebView in a single call; setup makes the
 * same call under another name.
 */
package com.sollatro.im.common.widget.webview;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Sets a WebView up for the app's pages: scripts and storage on, the app's background and user
 * agent, and the session as cookies of the API host (apitoken, apiuid and the given cookie text).
 */
public class WebviewUtils {

    public static void setupWebView(WebView webView, Activity activity, int bgColorRes, String uaSuffix,
                                    String cookie, String apiHost, String token, String uid) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The suffix is appended directly to the default agent, so any separating space must be
        // part of it.
        settings.setUserAgentString(settings.getUserAgentString() + uaSuffix);
        webView.setBackgroundColor(ContextCompat.getColor(activity, bgColorRes));
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        // All cookies are set for the plain http origin of apiHost.
        String url = "http://" + apiHost;
        if (!TextUtils.isEmpty(cookie)) {
            // Each semicolon-separated part becomes its own cookie, and a part without '=' is
            // taken as a bare session value, so "abc; lang=en" sets PHPSESSID=abc and lang=en.
            for (String part : cookie.split(";")) {
                if (!TextUtils.isEmpty(part.trim())) {
                    cookies.setCookie(url, part.trim().contains("=") ? part.trim() : "PHPSESSID=" + part.trim());
                }
            }
        }
        // These are set after the cookie text, so they replace any apitoken or apiuid that text
        // carried.
        cookies.setCookie(url, "apitoken=" + token);
        cookies.setCookie(url, "apiuid=" + uid);
    }

    public static void setup(WebView webView, Activity activity, int bgColorRes, String uaSuffix,
                             String cookie, String apiHost, String token, String uid) {
        setupWebView(webView, activity, bgColorRes, uaSuffix, cookie, apiHost, token, uid);
    }
}
