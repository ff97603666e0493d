/*
 * Boots the app once against the stub broker server through AppRun, builds SplashScreenActivity
 * directly, and lets settle follow the activities it starts until none has started for a while. It
 * then prints the final activity's class and its visible texts in view-tree order, and draws the
 * decor view into a PNG under target/start. collect does the depth-first walk behind visibleTexts.
 */
package com.solritra.broker.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solritra.broker.modules.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): the broker server from stubs/ on 127.0.0.1, the app's "api_url" preference pointed
 * at it, then MainApplication and SplashScreenActivity created by Robolectric as Android would, the main looper
 * run until the screen settles; prints the current activity, its visible texts, and saves a screenshot.
 * Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class AppStart {

    @Test
    public void start() throws Exception {
        try (AppRun run = new AppRun()) {
            // setup takes the activity through create, start and resume before the looper is run.
            Activity current = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            current = settle(current, 30_000);
            System.out.println("Current activity: " + current.getClass().getName());
            for (String text : visibleTexts(current.getWindow().getDecorView())) {
                System.out.println("  text: " + text);
            }
            // The path is relative, so the screenshot lands under the test run's working
            // directory; mkdirs creates target/start when it is missing.
            File png = new File("target/start/screen.png");
            png.getParentFile().mkdirs();
            View root = current.getWindow().getDecorView();
            // A view that has not been laid out reports zero size, and createBitmap rejects a zero
            // width or height, so each side is at least one pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    /** Runs the main looper, following each activity that the current one starts, until nothing changes. */
    static Activity settle(Activity current, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        long quietSince = System.currentTimeMillis();
        // The loop ends on timeout without failing, and returns whatever activity has been reached
        // by then.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            // An intent with no explicit component is ignored, and the loop keeps watching the
            // current activity.
            if (next != null && next.getComponent() != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    // The intent is passed on so the new activity sees its extras; the previous
                    // activity is left as it is.
                    current = Robolectric.buildActivity(type, next).setup().get();
                    // Each new activity restarts the quiet period.
                    quietSince = System.currentTimeMillis();
                    continue;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // The screen counts as settled after 3 s without a new activity, but the splash screen
            // never counts as settled, so it is waited on until the timeout.
            if (System.currentTimeMillis() - quietSince > 3000 && current.getClass() != SplashScreenActivity.class) {
                break;
            }
            Thread.sleep(50);
        }
        // A last idle runs any tasks posted since the final check before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out. A parent's text comes before its children's, which gives
            // depth-first order.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
