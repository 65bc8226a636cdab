/*
 * A Dialog that can carry a string tag, set after construction through setTag.
 */
package com.sollatro.im.ace.ui.widget.wheel;

import android.app.Dialog;
import android.content.Context;

/**
 * The bottom dialog that holds a picker; its tag names the screen that opened it.
 */
public class MainDialog extends Dialog {

    private String tag;

    public MainDialog(Context context) {
        super(context);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
