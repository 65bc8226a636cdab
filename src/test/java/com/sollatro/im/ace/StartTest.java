/*
 * Checks where the splash screen leads. With no stored PHPSESSID the app is not authed and the
 * splash opens login. A stored session makes the app authed, and the splash opens the main screen
 * with need_get_user set.
 */
package com.sollatro.im.ace;

import android.content.Intent;

import com.sollatro.im.ace.data.zone.DataManager;
import com.sollatro.im.ace.ui.actvt.SplashActvt;
import com.sollatro.im.ace.ui.actvt.sign.LoginActvtV2;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.uiv2.main.MainActvtV2;
import com.sollatro.im.ace.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


public class StartTest extends AppTest {

    /**
     * Builds and shows the splash, runs the main looper 200 ms ahead so its delayed navigation
     * fires, then returns the intent it started.
     */
    private Intent splashNext() {
        SplashActvt splash = Robolectric.buildActivity(SplashActvt.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginWithoutSession() {
        assertNotNull(DrawApp.get().getQueue());
        assertFalse(DrawApp.get().authed());
        assertEquals(LoginActvtV2.class.getName(), splashNext().getComponent().getClassName());
        // The app's database appears only after a while, so the test waits until it is present.
        waitFor(() -> !new DataManager(DrawApp.get()).isDatabaseAbsent());
    }

    @Test
    public void storedSessionOpensMain() {
        // The write is committed at once, and onCreate is then run again so the app rereads the
        // stored session.
        SpUtils.getPrefs().edit().putString("PHPSESSID", "sid1").commit();
        DrawApp.get().onCreate();
        assertTrue(DrawApp.get().authed());
        Intent next = splashNext();
        assertEquals(MainActvtV2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("need_get_user", false));
    }
}
