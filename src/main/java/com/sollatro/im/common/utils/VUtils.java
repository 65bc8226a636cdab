/*
 * Pattern checks on contact-number strings; both checks return false for null.
 */
package com.sollatro.im.common.utils;

/**
 * Contact numbers: a mobile (11 digits from 1) or a landline written with a dash ("0571-8888888").
 */
public class VUtils {

    public static boolean hasDashSeparatorNullSafe(String s) {
        return s != null && s.contains("-");
    }

    public static boolean isPhoneOrDashed(String s) {
        // Each pattern must match the whole string: "13912345678" and "010-1234567" pass, while
        // "+8613912345678" and null fail.
        return s != null && (s.matches("1\\d{10}") || s.matches("\\d{3,4}-\\d{7,8}"));
    }
}
