/*
 * Mirrors a WebView's load progress, from 0 to 100, into a ProgressBar.
 */
package com.sollatro.im.common.widget.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows a page's loading progress in a ProgressBar, hidden once the page is loaded.
 */
public class SimpleChromeClient extends WebChromeClient {

    private final ProgressBar progressBar;

    public SimpleChromeClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A null bar is allowed and makes this behave like a plain WebChromeClient.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // The bar is visible below 100 and hidden at 100, so each new page load shows it again
            // from its first progress report.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
