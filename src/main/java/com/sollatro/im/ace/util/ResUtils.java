/*
 * Resource lookups through the DrawApp application context, plus two helpers that make a color
 * fully opaque.
 */
package com.sollatro.im.ace.util;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.sollatro.im.ace.ui.app.DrawApp;
import com.apkfuns.logutils.LogUtils;

public class ResUtils {

  public static String getString2(int resId) {
    return DrawApp.get().getResources().getString(resId);
  }

  @SuppressWarnings("deprecation")
  public static int getColor2(int resId) {
    return DrawApp.get().getResources().getColor(resId);
  }

  public static int getDimensionPixelOffset2(int offset) {
    return DrawApp.get().getResources().getDimensionPixelOffset(offset);
  }

  public static ColorStateList getColorStateList2(int resId) {
    return DrawApp.get().getResources().getColorStateList(resId);
  }

  /**
   * Color.rgb always sets alpha to 255, so 0x80FF0000 becomes 0xFFFF0000 while the red, green and
   * blue channels stay unchanged.
   */
  public static int stripAlpha(int color) {
    try {
      return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    } catch (Throwable e) {
      LogUtils.e(e);
      return color;
    }
  }

  /**
   * Color.alpha(-1) is 255 because -1 is 0xFFFFFFFF, so this returns the same value as stripAlpha.
   */
  public static int forceOpaque(int color) {
    try {
      return Color.argb(Color.alpha(-1), Color.red(color), Color.green(color), Color.blue(color));
    } catch (Throwable e) {
      LogUtils.e(e);
      return color;
    }
  }
}
