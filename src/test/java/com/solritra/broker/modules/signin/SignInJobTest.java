package com.solritra.broker.modules.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.solritra.broker.MainApplication;
import com.solritra.broker.ViewIds;
import com.solritra.broker.common.notifications.fcm.SolritraFirebaseMessagingService;
import com.solritra.broker.commands.FullscreenScreen;
import com.solritra.broker.menu.registry.MenuItemRegistry;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/**
 * Log out from the profile screen, then sign in by e-mail (a wrong password first), through the screens against
 * the stub server; the device's push token leaves the server with the logout and is sent again after the sign-in.
 * One test a class: the app boots once per JVM sandbox (Ixlera can be built only once).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w732dp-h412dp-land", shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class SignInJobTest {

    @Test
    public void logOutEndsTheSessionAndSignInAfterARefusalReturnsToTheTradeRoom() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("trader@example.test");
            // The device's push token, as Firebase hands it to the app, goes to the server.
            SolritraFirebaseMessagingService pushes = Robolectric.setupService(SolritraFirebaseMessagingService.class);
            pushes.onNewToken("device-token");
            run.await(() -> run.server.pushTokens("trader@example.test").contains("device-token"), 10_000, "the push token on the server");

            // Log out from the profile screen: its logout button, then the confirmation.
            String token = authToken();
            assertEquals(200, profileStatus(run, token));
            trading.showScreen(new FullscreenScreen(MenuItemRegistry.profile));
            run.await(() -> trading.findViewById(ViewIds.logoutBtn) != null, 10_000, "profile screen");
            trading.findViewById(ViewIds.logoutBtn).performClick();
            run.await(() -> trading.findViewById(ViewIds.acceptLogoutButton) != null, 10_000, "logout screen");
            // The accept button's spinner runs until the activity is destroyed, which Robolectric does not do: frames
            // come only as the clock moves until the trade room finishes, then its window goes as on a device.
            ShadowChoreographer.setPaused(true);
            trading.findViewById(ViewIds.acceptLogoutButton).performClick();
            run.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                return trading.isFinishing();
            }, 10_000, "trade room closed on logout");
            trading.getWindowManager().removeViewImmediate(trading.getWindow().getDecorView());
            ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the frame asked for while paused
            SignUpActivity signUp = run.until(trading, SignUpActivity.class, 30_000);
            run.await(() -> profileStatus(run, token) == 401, 10_000, "server session ended");
            View signUpButton = signUp.findViewById(R.id.sign_up);
            signUpButton.requestRectangleOnScreen(new Rect(0, 0, signUpButton.getWidth(), signUpButton.getHeight()), true);
            assertTrue("Sign up scrolls whole into the window", TradeRoom.whole(signUpButton));

            // Sign in again from the sign-up screen's link: a wrong password is refused with the server's text.
            signUp.findViewById(R.id.sign_in).performClick();
            SignInActivity signIn = run.until(signUp, SignInActivity.class, 10_000);
            assertFalse("no recovery message before any recovery", signIn.findViewById(R.id.password_recovery_message).isShown());
            EditText password = signIn.findViewById(R.id.password);
            TextInputLayout passwordField = signIn.findViewById(R.id.password_container);
            ((EditText) signIn.findViewById(R.id.email)).setText("trader@example.test");
            password.setText("wrong-password");
            signIn.findViewById(R.id.sign_in).performClick();
            run.await(() -> passwordField.getError() != null, 10_000, "the refusal on the password field");
            assertEquals("Wrong e-mail or password", passwordField.getError().toString());
            assertTrue(signIn.findViewById(R.id.sign_in).isEnabled());
            password.setText("secret123");
            signIn.findViewById(R.id.sign_in).performClick();
            run.until(signIn, TradingActivity.class, 30_000);
            assertEquals(200, profileStatus(run, authToken()));
            assertEquals("logout took the push token off the server", List.of(), run.server.pushTokens("trader@example.test"));
            // Signed in again, the same device token is sent again.
            pushes.onNewToken("device-token");
            run.await(() -> run.server.pushTokens("trader@example.test").contains("device-token"), 10_000, "the push token on the server again");
        }
    }

    /** The session token the app holds now (its ProfileManager, as the app's injector hands it out). */
    private static String authToken() {
        PasswordRecoveryFragment holder = new PasswordRecoveryFragment();
        MainApplication.getAppInstance().getAppComponent().inject(holder);
        return holder.profileRepository.getAuthToken();
    }

    /** HTTP status of the server's profile call with the given token (401 once the session is gone). */
    private static int profileStatus(AppRun run, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(run.server.apiUrl() + "profile?authtoken=" + token).openConnection();
            int code = c.getResponseCode();
            c.disconnect();
            return code;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
