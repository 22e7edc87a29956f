/*
 * The server's base URL reaches the app only through the HttpSession system property, which is set
 * before any activity is built. At most two screens are shown: the first one, and the single
 * activity it starts, if any. For each screen, show lets queued and background work run for a
 * while. It then uses find to tell a tabbed screen from a plain one, lets printTexts walk the view
 * tree, and draws the decor view into a bitmap.
 */
package com.kk.drama;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.drama.http.HttpSession;
import com.kk.drama.standin.DramaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's host here: starts the stand-in drama server, points the app at it, launches the app
 * (StartActivity, or -Dlaunch.activity=MainTestActivity) as a phone would, prints the texts each
 * screen shows and saves a picture of it under target/launch/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    /**
     * Port 0 lets the system pick a free port; the property must be set before the first activity
     * so its requests go to this server.
     */
    @Test
    public void launch() throws Exception {
        DramaServer server = DramaServer.start(0);
        System.setProperty(HttpSession.SERVER_PROPERTY, server.baseUrl());
        System.out.println("stand-in drama server at " + server.baseUrl());
        // launch.activity names a class in com.kk.drama.view.activity. An unknown name throws
        // ClassNotFoundException, and a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        String name = System.getProperty("launch.activity", "StartActivity");
        Class<? extends Activity> first = Class.forName("com.kk.drama.view.activity." + name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(first).setup().get();
        show(activity);
        // Only one hop is followed: the started intent is rebuilt as a real activity, with that
        // intent so its extras arrive, and any screen it starts is not opened.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            show(activity);
        }
        server.stop();
    }

    private static void show(Activity activity) throws Exception {
        // Forty rounds give 40 × 100 = 4000 ms of looper time and 40 × 50 = 2000 ms of real time
        // for background threads, before anything is read.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        // A pager with an adapter is printed per child, one block per tab. Only pages the pager
        // has already created are children, so tabs it has not built do not appear.
        ViewPager pager = find(root, ViewPager.class);
        if (pager != null && pager.getAdapter() != null) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                System.out.println("-- tab");
                printTexts(pager.getChildAt(i));
            }
        } else {
            printTexts(root);
        }
        File dir = new File("target/launch");
        dir.mkdirs();
        // The bitmap takes the root's laid-out size; a zero width or height would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getPath());
    }

    /**
     * Depth-first search in child order, returning the view itself, the first match below it, or
     * null when none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Skips an invisible or gone view together with its whole subtree. Buttons and EditTexts are
     * TextViews, so their labels are printed as well, each on one line with newlines turned to
     * spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
