package com.kk.drama;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kk.drama.http.HttpSession;
import com.kk.drama.standin.DramaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app against a fresh stand-in drama server, as the launcher does, with the app's
 * singletons made anew for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Class name and static field of each singleton cleared before every test. A renamed class or
     * field makes the reflection below throw, failing every test.
     */
    private static final String[][] SINGLETONS = {
            {"com.kk.drama.db.DatabaseManager", "instance"}, {"com.kk.drama.dao.LookDao", "instance"},
            {"com.kk.drama.dao.UserDao", "instance"}, {"com.kk.drama.dao.FailedCommentDao", "instance"},
            {"com.kk.drama.dao.LikeHateDao", "instance"}, {"com.kk.drama.dao.TitbitsLookDao", "instance"},
            {"com.kk.drama.dao.UpdateDramaDao", "instance"}, {"com.kk.drama.api.UserManager", "instance"},
            {"com.kk.drama.util.PreferenceStore", "instance"}, {"com.kk.drama.util.ActivityNavigator", "instance"},
            {"com.kk.drama.event.EventBus", "instance"}, {"com.kk.drama.view.reader.ThemeManager", "instance"},
            {"com.kk.drama.view.activity.SearchActivity", "hotList"}};

    protected DramaServer server;

    @Before
    public void startServer() throws Exception {
        // Cleared first, so no instance, database handle or cached list from an earlier test
        // survives into this one.
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Every test gets a fresh server, so data posted in one test is gone in the next.
        server = DramaServer.start(0);
        // Set after the server is up, so the app is only pointed at an address that answers.
        System.setProperty(HttpSession.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Every cursor the app opened is closed again by the end of a test. */
    @After
    public void noCursorIsLeftOpen() {
        // Only leaks whose message mentions "Cursor" fail the test; other leaks are ignored.
        // String.valueOf keeps a null message from throwing.
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            assertFalse(open.getMessage(), String.valueOf(open.getMessage()).contains("Cursor"));
        }
    }

    /** Points the app at an address where nothing answers, as if the server were down. */
    protected static void serverDown() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            System.setProperty(HttpSession.SERVER_PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the app back at the stand-in server, with the data it had. */
    protected void serverUp() {
        System.setProperty(HttpSession.SERVER_PROPERTY, server.baseUrl());
    }

    /** Lets the app's threads and the main looper run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Up to 1000 rounds: about 50 seconds of main looper time and at least 10 seconds of real
        // time before failing.
        for (int i = 0; i < 1000; i++) {
            // Runs the condition only after the looper has run, so at least one round happens even
            // if it already held.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Real time for the app's background threads, which the looper clock does not
                // move.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app run for two seconds, for things that take a while or should not happen. */
    protected static void settle() {
        // 40 rounds of 50 ms give the two seconds of looper time; the real sleep totals only 400
        // ms.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume, so its views exist and its
        // first loads have started. The intent may be null.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity opened last, started as the system would. */
    protected static Activity next(Activity from) {
        // Takes the intent off the activity's queue, so the same started screen cannot be read
        // twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A class name cut to its simple name, e.g. "com.kk.drama.view.activity.LoginActivity"
        // gives "LoginActivity". An intent without a component gives its action instead, such as
        // "android.settings.SETTINGS". Null means nothing was started.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, joined by "|"; lists not laid out show their adapter's rows. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // GONE and INVISIBLE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        // Tested before ViewGroup because an AdapterView is also one. A list with no children
        // under Robolectric is rendered row by row from its adapter, so its text still shows; two
        // rows "a" and "b" give "a|b|".
        if (view instanceof AdapterView && ((AdapterView<?>) view).getChildCount() == 0 && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), sb);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** A drag of the finger on the view from y1 to y2, as a pull would be. */
    protected static void drag(View view, float y1, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN at y1, then five MOVEs 20 ms apart, then UP at 120 ms; x stays at 50. For y1 = 400
        // and y2 = 50 the moves land at 330, 260, 190, 120 and 50.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y1, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y2, 0));
    }
}
