/*
 * Follows the launch path of the app and dumps the result. After starting the launcher, it
 * advances the main looper so the launcher can start its successor, launches that screen with the
 * captured intent, and walks its decor view, printing every visible view that has an id or text,
 * indented by depth.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sollatro.im.ace.ui.actvt.SplashActvt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, runs the app in Robolectric against
 * it (the real DrawApp and the launcher SplashActvt), follows the screen it opens, and prints what
 * that screen shows.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActvt.class).setup().get();
        // Advances the main looper's clock by 500 ms so posted and delayed work of the splash
        // runs; if nothing has started by then, next is null and the following line throws.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== SplashActvt opened " + next.getComponent().getShortClassName());
        // The screen is built with the captured intent, so it receives its extras as if the system
        // had launched it.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        print(screen.getWindow().getDecorView(), "");
    }

    static void print(View v, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = v instanceof EditText ? ((EditText) v).getHint() : null;
            // An EditText prints both its text and its hint, while an empty text contributes
            // nothing.
            text = (t != null && t.length() > 0 ? " \"" + t + "\"" : "") + (h != null ? " hint \"" + h + "\"" : "");
        }
        // Views without an id get no name. Only views with an id or text print a line, but the
        // children of unprinted groups are still walked one indent deeper.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        if (!text.isEmpty() || !id.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
