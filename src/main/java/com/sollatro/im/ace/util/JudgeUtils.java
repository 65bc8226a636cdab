/*
 * Small predicates for API level, activity identity and string checks; the string checks treat the
 * literal "null", in any case, as empty.
 */
package com.sollatro.im.ace.util;

import android.app.Activity;
import android.os.Build;

public class JudgeUtils {

  public static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  /**
   * Compares getLocalClassName ignoring case, so two separate instances of the same activity class
   * count as the same. Returns false if either activity is null.
   */
  public static boolean isSameActivity(Activity activity1, Activity activity2) {
    return activity1 != null && activity2 != null
        && activity1.getLocalClassName() != null
        && activity2.getLocalClassName() != null
        && activity1.getLocalClassName()
        .equalsIgnoreCase(activity2.getLocalClassName());
  }

  /**
   * Matches on the simple class name only, ignoring case and package, so same-named classes in
   * different packages also match.
   */
  public static boolean isSameActivityClass(Class<?> clz, Activity activity) {
    return clz != null && activity != null && clz.getSimpleName() != null
        && activity.getClass() != null && activity.getClass().getSimpleName() != null && clz
        .getSimpleName().equalsIgnoreCase(activity.getClass().getSimpleName());
  }

  /**
   * Stricter than isEmpty: besides null, "" and "null" in any case, it also rejects "0" and "-".
   * For example, "0" is invalid but not empty.
   */
  public static boolean isInvalid(String input) {
    return input == null
        || "null".equalsIgnoreCase(input)
        || "".equalsIgnoreCase(input)
        || "0".equalsIgnoreCase(input)
        || "-".equalsIgnoreCase(input);
  }

  public static boolean isEmpty(String input) {
    return input == null
        || "null".equalsIgnoreCase(input)
        || "".equalsIgnoreCase(input);
  }

  public static boolean isNotEmpty(String input) {
    return !isEmpty(input);
  }

  public static boolean isValid(String input) {
    return isNotEmpty(input);
  }

  public static boolean isHttpUrl(String s) {
    return isNotEmpty(s) && s.startsWith("http");
  }

  /**
   * "".endsWith(s) is true only when s is itself "", so unlike isEmpty, "null" counts as content
   * here, and so does whitespace.
   */
  public static boolean isNullOrEmpty(String s) {
    return s == null || "".endsWith(s);
  }
}
