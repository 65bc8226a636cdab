/*
 * Wraps a click listener so that a click arriving less than MIN_INTERVAL milliseconds after the
 * last accepted one is dropped.
 */
package com.sollatro.im.ace.bind;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on to the listener it wraps, but not a second one within half a second.
 */
public class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500;
    private final View.OnClickListener listener;
    /**
     * Starting at minus the interval lets the very first click pass even right after boot: with
     * now at 0, 0 - (-500) = 500 meets the check.
     */
    private long last = -MIN_INTERVAL;

    public SingleClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Only accepted clicks move last, so taps 300 ms apart at 0, 300, 600 and 900 let through
        // only those at 0 and 600.
        if (now - last >= MIN_INTERVAL) {
            last = now;
            listener.onClick(v);
        }
    }
}
