package com.sollatro.im.ace;

import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.SignCenter;
import com.sollatro.im.ace.ui.actvt.sign.utils.RegisterInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Base of the tests that run the real app against the backend stand-in: collects the events the
 * app posts and waits for replies while the main looper delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        Backend.start();
    }

    public final List<MainEvent> events = new CopyOnWriteArrayList<>();
    private int counter;

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MainEvent event) {
        events.add(event);
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    MainEvent await(int type) {
        waitFor(() -> find(type) != null);
        return find(type);
    }

    MainEvent find(int type) {
        for (MainEvent e : events) {
            if (e.type == type) {
                return e;
            }
        }
        return null;
    }

    /** A new mobile for each call: 139 and 8 digits. */
    String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++counter) % 100000000);
    }

    /** Registers a user through the app's own sign-in calls, as the register screens make them. */
    RegisterInfo register(String mobile, String pwd) {
        RegisterInfo info = new RegisterInfo();
        info.setMobile(mobile);
        info.setPwd(pwd);
        SignCenter.sendRegCaptcha(mobile);
        assertTrue(await(31002).isSuccess());
        waitFor(() -> Backend.lastCode(mobile) != null);
        SignCenter.validateMobileRegCaptcha(mobile, Backend.lastCode(mobile));
        assertTrue(await(31003).isSuccess());
        SignCenter.register(info);
        assertTrue(await(31004).isSuccess());
        events.clear();
        assertNotNull(info);
        return info;
    }

    /** Registers and logs in a new user through the app's sign-in calls. */
    RegisterInfo signIn() {
        RegisterInfo info = register(newMobile(), "secret1");
        SignCenter.login(info, 0);
        assertTrue(await(31001).isSuccess());
        events.clear();
        return info;
    }
}
