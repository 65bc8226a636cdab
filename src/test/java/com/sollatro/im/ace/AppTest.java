/*
 * Runs the real app against Backend in Robolectric and drives it step by step. Before each test it
 * resets the app's static caches and the default EventBus, then registers itself to record every
 * MainEvent delivered on the main thread. waitFor turns asynchronous replies into blocking steps
 * by pumping the main looper until a condition holds, and the screen, list and sign-in helpers
 * build on that.
 */
package com.sollatro.im.ace;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollatro.im.ace.bus.MainEvent;
import com.sollatro.im.ace.data.center.SignCenter;
import com.sollatro.im.ace.data.sp.SpAct;
import com.sollatro.im.ace.data.sp.SpAssist;
import com.sollatro.im.ace.data.sp.SpLike;
import com.sollatro.im.ace.data.sp.SpUserInfo;
import com.sollatro.im.ace.ui.app.DrawApp;
import com.sollatro.im.ace.util.SpUtils;
import com.sollatro.im.ace.ui.actvt.sign.utils.RegisterInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the real app against the backend stand-in: collects the events the
 * app posts and waits for replies while the main looper delivers them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A copy-on-write list, so find can iterate it while new events are added without a
     * ConcurrentModificationException.
     */
    public final List<MainEvent> events = new CopyOnWriteArrayList<>();
    /**
     * Advanced on every newMobile call, so two calls in the same microsecond still differ.
     */
    private int counter;

    /**
     * Each test is a fresh start of the app: its static caches are emptied and the event bus is a
     * new one, as a new process would have them (screens of earlier tests stay registered on the
     * old bus).
     */
    @Before
    public void listen() throws Exception {
        // Reflection on a private static field of EventBus; clearing it lets the next getDefault
        // build a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SpUtils.cachedToken = null;
        SpAct.actInfo = null;
        SpAssist.assistInfo = null;
        SpLike.likes = null;
        SpUserInfo.userInfo = null;
        // FileProvider keeps its parsed paths in this static map, and emptying it makes each test
        // parse them again.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Registered after the reset, so the test subscribes on the same new bus the app will use.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread, which here means
     * while the looper is idled.
     */
    public void onEventMainThread(MainEvent event) {
        events.add(event);
    }

    static void waitFor(BooleanSupplier condition) {
        // The budget is 15 s of wall-clock time. Each round idles the main looper, then sleeps 20
        // ms so that background threads can post their results.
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
        // One more idle runs main-thread work queued alongside the awaited result before the
        // caller checks.
        ShadowLooper.idleMainLooper();
    }

    MainEvent await(int type) {
        // Returns the first recorded event of that type, so callers clear events between steps
        // that reuse a type.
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

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // fully shown.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, waiting for it. */
    static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, and the one-element array carries
        // that intent out of the lambda.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the app starts from outside an activity, waiting for it. */
    static Intent nextFromApp() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Forgets the screens started so far. */
    static void drainStarted() {
        // Pops intents until none are left, so a later nextFromApp sees only screens started after
        // this call.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Starts the screen an intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name its component explicitly, because the class is loaded from that
        // name.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the looper so the work the click posts has run before the test checks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fails unless a user can see the control: laid out on a 720×1280 screen, it has a size, lies on
     * the screen (a row's, anywhere in its list, which scrolls) and shows a word, an image or a
     * background.
     */
    static View seen(View control) {
        ViewParent list = control.getParent();
        while (list instanceof View && !(list instanceof RecyclerView)) {
            list = list.getParent();
        }
        boolean inList = list instanceof RecyclerView;
        View screen = control.getRootView();
        // Only a control outside a list forces a 720×1280 layout of the whole window; a row keeps
        // the layout its list already has.
        if (!inList) {
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 720, 1280);
        }
        // The control's own bounds are moved into root coordinates, so a 100×40 button at (10,
        // 1300) lies below the screen and fails.
        Rect at = new Rect(0, 0, control.getWidth(), control.getHeight());
        ((ViewGroup) screen).offsetDescendantRectToMyCoords(control, at);
        // isShown also requires every ancestor to be visible, and a row passes wherever its list
        // has scrolled it.
        assertTrue(control + " at " + at, control.isShown() && !at.isEmpty()
                && (inList || at.intersect(0, 0, 720, 1280)) && shows(control));
        return control;
    }

    static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Any background, any non-empty text or any drawable counts as showing something, whatever
        // its colour.
        if (v.getBackground() != null || v instanceof TextView && ((TextView) v).length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        // Otherwise a group shows something when any visible descendant does.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The row at this adapter position of a list, laid out if it is not yet. */
    static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        // The holder is null while the row is not laid out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // A 1080×20000 layout makes the list tall enough to bind rows far down without
            // scrolling.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Scrolls a list to its end and lets it rest, as a user does to load more. */
    static void loadMore(RecyclerView list) {
        // Lays out the last row, then calls the list's own onScrollStateChanged with the idle
        // state. With an empty list this asks for row -1, and the assert in row fails.
        row(list, count(list) - 1);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the row with this text in the dialog shown last (an action sheet). */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole dialog window for a TextView whose text equals the label exactly,
        // such as the cancel row of ActionSheetDialog.
        View row = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    static View findText(View v, String text) {
        // The search is depth-first, so the first match in child order wins.
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The signed-in user as the backend knows them: {uid, token}. */
    static String[] me() {
        // Gives the uid as a decimal string and the stored token, in that order.
        return new String[]{String.valueOf(DrawApp.get().getUid()), SpUtils.getToken()};
    }

    /** A picture file of this size, as a camera or gallery would give. */
    static File png(int width, int height) throws Exception {
        File file = File.createTempFile("picture", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 is ignored for lossless PNG; the file holds a solid blue picture.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A new mobile for each call: 139 and 8 digits. */
    String newMobile() {
        // Adds microseconds and the counter, takes the sum modulo 10^8 and zero-pads it to 8
        // digits: 5000012345678 plus counter 1 gives 12345679, so the mobile is "13912345679",
        // which matches VUtils' mobile pattern.
        return String.format("139%08d", (System.nanoTime() / 1000 + ++counter) % 100000000);
    }

    /** Registers a user through the app's own sign-in calls, as the register screens make them. */
    RegisterInfo register(String mobile, String pwd) {
        RegisterInfo info = new RegisterInfo();
        info.setMobile(mobile);
        info.setPwd(pwd);
        SignCenter.sendRegCaptcha(mobile);
        // Each call's reply event must arrive and succeed before the next call is made, so the
        // steps run strictly in order.
        MainEvent sent = await(31002);
        assertTrue(sent.toString(), sent.isSuccess());
        // Polls until Backend has recorded a code for this mobile, then submits that code for
        // validation.
        waitFor(() -> Backend.lastCode(mobile) != null);
        SignCenter.validateMobileRegCaptcha(mobile, Backend.lastCode(mobile));
        assertTrue(await(31003).isSuccess());
        SignCenter.register(info);
        assertTrue(await(31004).isSuccess());
        // Cleared so that later awaits in the test do not match these sign-up events.
        events.clear();
        assertNotNull(info);
        return info;
    }

    /** Registers and logs in a new user through the app's sign-in calls. */
    RegisterInfo signIn() {
        RegisterInfo info = register(newMobile(), "secret1");
        // The login reply must succeed before events are cleared for the test's own steps.
        SignCenter.login(info, 0);
        assertTrue(await(31001).isSuccess());
        events.clear();
        return info;
    }
}
