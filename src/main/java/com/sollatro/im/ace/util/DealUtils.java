/*
 * Helpers that close or release screen resources. Most of them do nothing when given null.
 */
package com.sollatro.im.ace.util;

import android.support.v4.app.Fragment;

import com.sollatro.im.common.widget.dialog.ActionSheetDialog;

import java.util.Timer;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Teardown that is safe on null: sheets, timers, refreshes, a fragment's bus and views.
 */
public class DealUtils {

    public static void dismissActionSheet(ActionSheetDialog sheet) {
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    public static void dismiss(ActionSheetDialog sheet) {
        // Same as dismissActionSheet.
        dismissActionSheet(sheet);
    }

    public static void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Cancels the timer and gives a new one in its place. */
    public static Timer replaceTimer(Timer timer) {
        cancelTimer(timer);
        return new Timer();
    }

    public static void finishRefresh(PtrFrameLayout frame) {
        if (frame != null) {
            frame.refreshComplete();
        }
    }

    public static void unregisterFragment(Fragment fragment) {
        // Unlike the other helpers this one has no null check; it unregisters the fragment from
        // the default EventBus.
        EventBus.getDefault().unregister(fragment);
    }

    public static void injectViews(Fragment fragment) {
        // Calls ButterKnife.reset on the fragment, which clears the views that ButterKnife bound
        // into it.
        ButterKnife.reset(fragment);
    }
}
