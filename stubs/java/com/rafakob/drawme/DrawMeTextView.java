/* Stand-in for DrawMe's DrawMeTextView (com.rafakob:drawme, not served here); the app uses it as a TextView. */
package com.rafakob.drawme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawMeTextView extends TextView {

    public DrawMeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
