/*
 * Stand-in for Kennyc1012's MultiStateView (not served here). The app only holds it as the container
 * of its list (swipe_target), so it is the plain layout that shows its content.
 */
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike the library's view, this stub has no loading, error or empty states.
 */
public class MultiStateView extends FrameLayout {

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
