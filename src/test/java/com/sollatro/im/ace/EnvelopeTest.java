/*
 * Drives one account through three server replies and checks how the app's centers read each one.
 * A wrong password yields a failed 31001 event that carries the server's message and leaves the
 * app unauthenticated. The right password succeeds and sets a positive uid. A later request with a
 * token the server rejects clears the session and starts the login screen with killall set.
 */
package com.sollatro.im.ace;

import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.SignCenter;
import com.sollatro.im.ace.data.center.UserCenter;
import com.sollatro.im.ace.ui.actvt.sign.LoginActvtV2;
import com.sollatro.im.ace.ui.actvt.sign.utils.RegisterInfo;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reply envelope as the app's centers read it: success, a failure's message, and LOGIN. */
public class EnvelopeTest extends AppTest {

    @Test
    public void successFailureAndForcedLogin() {
        RegisterInfo info = register(newMobile(), "secret1");

        // Same registered mobile with a changed password, so only the password check can fail.
        info.setPwd("wrong1");
        SignCenter.login(info, 0);
        MainEvent failed = await(31001);
        assertFalse(failed.isSuccess());
        assertEquals("手机号或密码错误", failed.getMsg());
        assertFalse(DrawApp.get().authed());

        // Cleared so the await below can only be met by the second login's event, not by the
        // failed one still recorded.
        events.clear();
        info.setPwd("secret1");
        SignCenter.login(info, 0);
        assertTrue(await(31001).isSuccess());
        assertTrue(DrawApp.get().authed());
        assertTrue(DrawApp.get().getUid() > 0);

        SpUtils.setToken("expired");
        UserCenter.loadWallet();
        Intent[] login = new Intent[1];
        waitFor(() -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertFalse(DrawApp.get().authed());
        assertEquals(LoginActvtV2.class.getName(), login[0].getComponent().getClassName());
        assertTrue(login[0].getBooleanExtra("killall", false));
    }
}
