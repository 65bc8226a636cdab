/*
 * Pads text on the right with ideographic spaces (U+3000) up to a minimum character count.
 */
package com.sollatro.im.ace.util;

import android.text.TextUtils;

public class StrUrils {

  public static String padToDefaultWidth(String text) {
    return padToWidth(text, 4);
  }

  /**
   * Null or empty input becomes exactly four U+3000, whatever length is asked for, and longer text
   * is returned unchanged. For example, "ab" with length 4 gets two appended.
   */
  public static String padToWidth(String t, int length) {
    if (TextUtils.isEmpty(t)) {
      t = "\u3000\u3000\u3000\u3000";
    } else {
      int len = t.length();
      if (len < length) {
        int add = length - len;
        for (int i = 0; i < add; i++) {
          t += "\u3000";
        }
      }
    }
    return t;
  }
}
