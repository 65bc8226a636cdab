/*
 * Checks sign-up and login input with fixed rules; the isInvalid methods return true for null
 * input.
 */
package com.sollatro.im.ace.util;

import android.text.TextUtils;

/**
 * Sign-in input checks: a mobile is 11 digits from 1, a password 6 to 20 characters; the login
 * field also takes an e-mail address (the reset by e-mail puts one there).
 */
public class ValiUtils {

    public static boolean isInvalidMobile(String mobile) {
        // matches must cover the whole string, so "13800000000" passes, and a 12-digit number or
        // one with spaces fails.
        return mobile == null || !mobile.matches("1\\d{10}");
    }

    public static boolean isInvalidRegMobile(String mobile) {
        return isInvalidMobile(mobile);
    }

    public static boolean isInvalidLoginMobile(String mobile) {
        return isInvalidMobile(mobile) && !isEmail(mobile);
    }

    public static boolean isInvalidPassword(String pwd) {
        return pwd == null || pwd.length() < 6 || pwd.length() > 20;
    }

    public static boolean isInvalidPwd(String pwd) {
        return isInvalidPassword(pwd);
    }

    public static boolean isEmptyCode(String code) {
        // Trims before the empty check, so a code made only of spaces counts as empty.
        return TextUtils.isEmpty(code == null ? null : code.trim());
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
