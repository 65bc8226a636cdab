/*
 * Reacts to changes in the SMS content provider by reading the newest inbox message and copying a
 * verification code from it into an EditText. It does nothing until registered on a content
 * resolver. Callbacks arrive on the given handler, which decides the thread that touches the
 * EditText.
 */
package com.sollatro.im.ace.ui.actvt.sign.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox while a sign-in screen waits for a code: when a message arrives, the first
 * run of 4 to 6 digits in the newest message is put into the code field.
 */
public class SmsContent extends ContentObserver {

    /**
     * The lookarounds stop a match from being a slice of a longer number. In "order 12345678, code
     * 4821" the eight digits fail and "4821" is found.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private final Activity activity;
    private final EditText codeView;

    public SmsContent(Activity activity, Handler handler, EditText codeView) {
        super(handler);
        this.activity = activity;
        this.codeView = codeView;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Sorting by date descending puts the newest message first, and try-with-resources closes
        // the cursor on every path.
        try (Cursor cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                // A null body makes matcher throw, and the catch below absorbs it.
                Matcher m = CODE.matcher(cursor.getString(0));
                if (m.find()) {
                    codeView.setText(m.group());
                    // Moving the cursor to the end lets the user keep typing after the filled
                    // code.
                    codeView.setSelection(codeView.length());
                }
            }
        } catch (RuntimeException ignored) {
            // no SMS access: the code is typed instead
        }
    }
}
