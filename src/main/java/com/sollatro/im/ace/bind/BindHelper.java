/*
 * Attaches one click, long-click or text listener to a varargs list of views in a single call. The
 * many click names all end in bindClick, and the bindListener overload that takes a TextWatcher
 * goes the text path. Nothing is removed first, so a second call replaces click listeners but
 * stacks text watchers.
 */
package com.sollatro.im.ace.bind;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Sets one listener on several views; views that are null are passed over. The other names are
 * the same call.
 */
public class BindHelper {

    public static void bindClick(View.OnClickListener listener, View... views) {
        for (View v : views) {
            // Null entries are skipped so callers can pass views missing from the current layout.
            // A null array itself is not checked, and the loop throws on it.
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }

    public static void bind(View.OnClickListener listener, View... views) {
        bindClick(listener, views);
    }

    public static void bindListener(View.OnClickListener listener, View... views) {
        bindClick(listener, views);
    }

    public static void bindClickListener(View.OnClickListener listener, View... views) {
        bindClick(listener, views);
    }

    public static void setClick(View.OnClickListener listener, View... views) {
        bindClick(listener, views);
    }

    public static void bindClicks(View.OnClickListener listener, View[] views) {
        bindClick(listener, views);
    }

    public static void bindLongClick(View.OnLongClickListener listener, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnLongClickListener(listener);
            }
        }
    }

    public static void bindTextWatcher(TextWatcher watcher, TextView... views) {
        for (TextView v : views) {
            if (v != null) {
                // Each call adds another watcher, so the same watcher bound twice fires twice per
                // change.
                v.addTextChangedListener(watcher);
            }
        }
    }

    public static void bindListener(TextWatcher watcher, TextView... views) {
        bindTextWatcher(watcher, views);
    }
}
