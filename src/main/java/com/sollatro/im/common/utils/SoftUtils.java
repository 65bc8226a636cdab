/*
 * Shows and hides the soft keyboard through the InputMethodManager, keyed by a view's window
 * token. The several hide methods all go through hideKeyboard.
 */
package com.sollatro.im.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard.
 */
public class SoftUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hideKeyboard(Activity activity) {
        // Nothing happens for a null activity or when no view holds focus, because then there is
        // no window token to hide from.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoft(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboardFor(EditText editText, Activity activity) {
        // Unlike hideKeyboard it needs no focused view, only the field's window token; neither the
        // field nor the activity may be null.
        imm(activity).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText, Activity activity) {
        // Focus comes first because showSoftInput acts only for the view that currently has focus.
        focus(editText);
        imm(activity).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focus(EditText editText) {
        // Both flags are set so that requestFocus can succeed even if the field was made
        // unfocusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public static void moveCursorToEnd(EditText editText) {
        // A selection at the text length places the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }
}
