/*
 * Converts dp to pixels by multiplying by the display density and rounding. The overloads without
 * a context use the DrawApp application.
 */
package com.sollatro.im.ace.util;

import android.content.Context;

import com.sollatro.im.ace.ui.app.DrawApp;

/**
 * dp to pixels, by the screen density (of the app where no context is given).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(DrawApp.get(), dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}
