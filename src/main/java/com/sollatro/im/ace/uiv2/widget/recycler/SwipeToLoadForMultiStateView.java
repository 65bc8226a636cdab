/*
 * A SwipeToLoadLayout subclass with only the two-argument constructor, used when inflating from
 * XML.
 */
package com.sollatro.im.ace.uiv2.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The pull-to-refresh and load-more layout around a MultiStateView list.
 */
public class SwipeToLoadForMultiStateView extends SwipeToLoadLayout {

    /**
     * The two-argument form is the constructor the layout inflater calls.
     */
    public SwipeToLoadForMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
