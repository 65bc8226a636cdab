/*
 * Computes screen and layout pixel sizes and caches each in a static field after the first lookup,
 * so later calls skip the window and resource queries. Screen width and height come from the
 * default display, the status bar height from a reflected system dimen, and the scaled item height
 * is derived from the cached screen width. The caches are never reset, so a value read once stays
 * for the life of the process.
 */
package com.sollatro.im.ace.data.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.sollatro.im.ace.util.DensityUtils;
import com.apkfuns.logutils.LogUtils;

public class SizeUtils {
    /**
     * The markers 0 and -1 mean "not yet read", so a screen size of 0 or an item height of 0 or
     * less is looked up again on the next call.
     */
    private static int cachedScreenWidth = 0;
    private static int cachedStatusBarHeight = -1;
    private static int cachedScreenHeight = 0;
    private static float defaultScale = -2f;
    private static int cachedScaledItemHeight = -1;

    public static int getScreenHeight(Context context) {
        if (cachedScreenHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            cachedScreenHeight = screenSize.y;
        }
        return cachedScreenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (cachedScreenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            cachedScreenWidth = screenSize.x;
        }
        return cachedScreenWidth;
    }

    public static int getStatusBarHeight(Context context) {
        // A failed load returns 0, which differs from the -1 marker, so a failure is cached and
        // not retried.
        if (cachedStatusBarHeight == -1) {
            cachedStatusBarHeight = loadStatusBarHeight(context);
        }
        return cachedStatusBarHeight;
    }

    // Height derived from the screen width minus margins, scaled by fixed layout ratios
    public static int getScaledItemHeight(Context context) {
        if (cachedScaledItemHeight > 0) {
            return cachedScaledItemHeight;
        }
        int screenWidth = getScreenWidth(context);
        int totalHorizontalMargin = DensityUtils.dpToPx(10f) + DensityUtils.dpToPx(15f);
        int availableWidth = screenWidth - DensityUtils.dpToPx(14f) * 2 - totalHorizontalMargin;
        // For a 1080 px wide screen where dpToPx doubles its input: margins 20+30=50, sides
        // 28*2=56, available 974, scaled 974*78/822 = 92, height 92*20/78 = 23, with each cast
        // truncating.
        int scaledWidth = (int) (availableWidth * 78 * 1.0f / 822);
        cachedScaledItemHeight = (int) (scaledWidth * 20 * 1.0f / 78);
        return cachedScaledItemHeight;
    }

    // Reads the system status bar height through the internal dimen resource
    public static int loadStatusBarHeight(Context context) {
        int height = 0;
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            // Field.get is given an instance, so the class is instantiated first; the field value
            // becomes an int through its string form, and any failure along the way is logged and
            // leaves the height at 0.
            Object dimenInstance = dimenClass.newInstance();
            int dimenId = Integer.parseInt(dimenClass.getField("status_bar_height")
                    .get(dimenInstance).toString());
            height = context.getResources().getDimensionPixelSize(dimenId);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return height;
    }
}
