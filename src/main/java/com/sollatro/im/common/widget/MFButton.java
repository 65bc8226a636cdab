/*
 * A Button with no added behaviour; its only constructor forwards the XML attributes.
 */
package com.sollatro.im.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's plain button.
 */
public class MFButton extends Button {

    public MFButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
