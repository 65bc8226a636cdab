/*
 * Adds Volley requests to the queue held by DrawApp.
 */
package com.sollatro.im.ace.util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.sollatro.im.ace.data.volley.JGet;
import com.sollatro.im.ace.ui.app.DrawApp;

import java.util.List;

/**
 * Puts requests on the app's Volley queue.
 */
public class VolleyUtils {

    public static void addRequest(Request request) {
        // Volley starts a request as soon as it is added to the queue; this method does not wait
        // for the response.
        DrawApp.get().getQueue().add(request);
    }

    public static void add(Request request) {
        addRequest(request);
    }

    /** A GET of url with params, whose ResultPair goes to listener; failures post requestCode. */
    public static void request(String url, List params, Response.Listener listener, int requestCode) {
        // JGet is built from the URL, the parameters, the listener and the request code, and is
        // then queued.
        addRequest(new JGet(url, params, listener, requestCode));
    }
}
