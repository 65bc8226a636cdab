/*
 * A FrameLayout with no added behaviour; its single constructor takes the attributes an XML layout
 * inflates it with.
 */
package com.sollatro.im.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list box: its layout holds the list (rv_box_rv in ptr_box_rv) and the empty view
 * (fl_empty, tv_empty).
 */
public class BoxRv extends FrameLayout {

    public BoxRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
