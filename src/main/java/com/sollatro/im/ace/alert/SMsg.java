/*
 * Shows short toasts from any thread. Every text or resource call ends in show(String), which
 * posts the toast to a Handler so that it is made on a thread that has a Looper. The resource
 * variants look up their string through the application object before posting.
 */
package com.sollatro.im.ace.alert;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sollatro.im.ace.ui.app.DrawApp;

/**
 * Short messages to the user, as toasts, from any thread: on the caller's Looper when it has
 * one, else on the main one. The other names are the same call.
 */
public class SMsg {

    public static void show(final String text) {
        Looper looper = Looper.myLooper();
        // Posting happens even on a Looper thread, so the toast waits until the current message
        // finishes. The application context ties the toast to no single screen.
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(DrawApp.get(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int resId) {
        // getString runs on the caller's thread; only the toast itself is deferred.
        show(DrawApp.get().getString(resId));
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showMsg(String text) {
        show(text);
    }

    public static void showMessage(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }
}
