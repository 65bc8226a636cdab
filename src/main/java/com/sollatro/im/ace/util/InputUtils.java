/*
 * Null-safe readers for TextView input that trim surrounding whitespace before judging or
 * returning it.
 */
package com.sollatro.im.ace.util;

import android.text.TextUtils;
import android.widget.TextView;

public class InputUtils {

  /**
   * Returns false for a null view, null text, or text that is only whitespace; for example, "  "
   * trims to "" and gives false.
   */
  public static boolean hasText(TextView textview) {
    if (textview != null) {
      if (textview.getText() != null) {
        String text = textview.getText().toString().trim();
        return !TextUtils.isEmpty(text);
      }
    }
    return false;
  }

  /**
   * Returns the trimmed text, or "" for a null view, null text or blank text; the result is never
   * null.
   */
  public static String getTrimmedText(TextView textview) {
    if (textview != null) {
      if (textview.getText() != null) {
        String text = textview.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
          return text;
        }
      }
    }
    return "";
  }

}
