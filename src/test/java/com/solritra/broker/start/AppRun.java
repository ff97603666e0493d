package com.solritra.broker.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.tournaments.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import brokerstub.BrokerServer;

/**
 * One run of the app for the start and the job tests: the broker server from stubs/ on 127.0.0.1, the app's
 * settings pointed at it, the app booted, and the main looper driven while the app follows its own navigation.
 */
public final class AppRun implements AutoCloseable {
    public final BrokerServer server;

    public AppRun() throws Exception {
        server = BrokerServer.start(0);
        server.useAsTrustStore();
        ApiUrlPreference.write(server.apiUrl());
        FirebaseRemoteConfig.publish("api_url", server.apiUrl());
        RuntimeEnvironment.getApplication();
    }

    /** Activities this run has started and not yet paused. */
    private final java.util.List<ActivityController<? extends Activity>> resumed = new java.util.ArrayList<>();

    /** Launches the app from its launcher activity. */
    public Activity launch(Class<? extends Activity> launcher) {
        return start(Robolectric.buildActivity(launcher));
    }

    private Activity start(ActivityController<? extends Activity> controller) {
        resumed.add(controller);
        return controller.setup().get();
    }

    /** Launches the app, signs a new user up by e-mail on the sign-up form and follows the app to the trade room. */
    public TradingActivity signUp(String email) throws Exception {
        SignUpActivity signUp = until(launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
        ((EditText) signUp.findViewById(R.id.email)).setText(email);
        ((EditText) signUp.findViewById(R.id.password)).setText("secret123");
        ((CheckBox) signUp.findViewById(R.id.agreed)).setChecked(true);
        signUp.findViewById(R.id.sign_up).performClick();
        return until(signUp, TradingActivity.class, 60_000);
    }

    /**
     * Runs the main looper, following the activities that the current one starts, until one of the type shows. As on a
     * device, a finishing activity and those that a new task clears are paused (their logout receivers go with it).
     */
    public <T extends Activity> T until(Activity current, Class<T> type, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> started = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                boolean clearTask = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
                for (java.util.Iterator<ActivityController<? extends Activity>> it = resumed.iterator(); it.hasNext(); ) {
                    ActivityController<? extends Activity> controller = it.next();
                    if (clearTask || controller.get() == current && current.isFinishing()) {
                        controller.pause();
                        it.remove();
                    }
                }
                current = start(Robolectric.buildActivity(started, next));
                continue;
            }
            if (type.isInstance(current)) return type.cast(current);
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still on " + current.getClass().getName() + ", expected " + type.getName());
            }
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds. */
    public void await(java.util.function.BooleanSupplier condition, long timeoutMs, String what) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper with its clock moving 200 ms a step (for animations and delayed posts) until the condition holds, at most 30 s. */
    public void awaitTicking(java.util.function.BooleanSupplier condition, String what) throws Exception {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return condition.getAsBoolean();
        }, 30_000, what);
    }

    @Override
    public void close() {
        server.stop();
    }
}
