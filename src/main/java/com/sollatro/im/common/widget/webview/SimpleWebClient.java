package com.sollatro.im.common.widget.webview;

import android.webkit.WebViewClient;

/**
 * The screens' WebViewClient: pages open in the WebView itself.
 */
public class SimpleWebClient extends WebViewClient {
}
