/*
 * Lenient string-to-number parsers that return 0 instead of throwing, so a result of 0 cannot tell
 * bad input from a real zero.
 */
package com.sollatro.im.ace.util;

import com.apkfuns.logutils.LogUtils;

public class NumUtils {

  /**
   * Parses in base 2, so "101" gives 5; input that is too long for a long falls back to 0.
   */
  public static long parseBinaryLong(String s) {
    long value = 0;
    try {
      value = Long.parseLong(s, 2);
    } catch (Exception e) {
      LogUtils.e(e);
    }
    return value;
  }

  /**
   * "" + s turns null into "null", which is not valid binary and so gives 0. Only
   * NumberFormatException is caught here, unlike the long variant.
   */
  public static int parseBinaryInt(String s) {
    int value = 0;
    try {
      value = Integer.parseInt("" + s, 2);
    } catch (NumberFormatException e) {
      LogUtils.e(e);
    }
    return value;
  }

  public static float toFloat(String s) {
    float value = 0;
    try {
      value = Float.parseFloat(s);
    } catch (Exception e) {
      LogUtils.e(e);
    }
    return value;
  }

  public static double toDouble(String s) {
    double value = 0;
    try {
      value = Double.parseDouble(s);
    } catch (Exception e) {
      LogUtils.e(e);
    }
    return value;
  }

  public static long toLong(String s) {
    long value = 0;
    try {
      value = Long.parseLong(s);
    } catch (Exception e) {
      LogUtils.e(e);
    }
    return value;
  }

  /**
   * Failures return 0 without any logging, unlike the other parsers in this class.
   */
  public static int toInt(String s) {
    int value = 0;
    try {
      value = Integer.parseInt(s);
    } catch (NumberFormatException e) {
    }
    return value;
  }
}
