/*
 * A Volley HurlStack that rewrites every request URL, replacing spaces with %20 before the
 * connection opens.
 */
package com.sollatro.im.ace.uiv2.widget;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's HTTP stack: HurlStack, with spaces in a request's address sent as %20 so that the
 * request line stays valid.
 */
public class TTHurlStack extends HurlStack {

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // Only spaces are replaced; for example "a b.png" becomes "a%20b.png", and every other
        // character is left unchanged.
        return super.createConnection(new URL(url.toString().replace(" ", "%20")));
    }
}
