/*
 * Opens password recovery from the sign-in screen, reached through the splash and sign-up screens,
 * after the account is made with a form POST to the stub server. An unknown address keeps the
 * screen open, with the server's text on the e-mail field. A known address finishes the screen
 * with RESULT_OK and hands the address back in the email extra of its result.
 */
package com.solritra.broker.modules.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Password recovery from the sign-in screen: password/remind reaches the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class PasswordRecoveryJobTest {

    @Test
    public void recoveryIsRefusedForAnUnknownEmailAndSentForAKnownOne() throws Exception {
        try (AppRun run = new AppRun()) {
            // Made on the server only, so the freshly launched app is not signed in and starts
            // from the sign-up screen.
            signUpOnServer(run, "trader@example.test", "secret123");
            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            signUp.findViewById(R.id.sign_in).performClick();
            SignInActivity signIn = run.until(signUp, SignInActivity.class, 10_000);
            signIn.findViewById(R.id.password_recovery).performClick();
            PasswordRecoveryActivity recovery = run.until(signIn, PasswordRecoveryActivity.class, 10_000);

            EditText email = recovery.findViewById(R.id.email);
            TextInputLayout container = recovery.findViewById(R.id.email_container);
            email.setText("nobody@example.test");
            recovery.findViewById(R.id.send).performClick();
            run.await(() -> container.getError() != null, 10_000, "the server's refusal");
            // The field error shows the server's refusal text unchanged.
            assertEquals("not found", container.getError().toString());

            email.setText("trader@example.test");
            recovery.findViewById(R.id.send).performClick();
            // Success finishes the screen rather than showing a message, so the wait is on
            // isFinishing.
            run.await(recovery::isFinishing, 10_000, "recovery sent");
            assertEquals(Activity.RESULT_OK, shadowOf(recovery).getResultCode());
            // The result hands the address back under the extra named email, for the screen that
            // opened recovery.
            assertEquals("trader@example.test", shadowOf(recovery).getResultIntent().getStringExtra("email"));
        }
    }

    /** A user made through the server's own sign_up call. */
    private static void signUpOnServer(AppRun run, String email, String password) throws Exception {
        // E-mail and password are joined into the form body as given, so they must hold no
        // characters that need URL encoding; any status but 200 fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(run.server.apiUrl() + "sign_up").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
