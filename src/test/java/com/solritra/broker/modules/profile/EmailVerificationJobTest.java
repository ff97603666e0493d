package com.solritra.broker.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.solritra.broker.commands.FullscreenScreen;
import com.solritra.broker.menu.registry.MenuItemRegistry;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.trading.TradingActivity;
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

/** The e-mail tab of the verification screen: resend the verification mail, change the e-mail (v2/email). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class EmailVerificationJobTest {

    @Test
    public void resendAndChangeEmailReachTheServerAndATakenEmailIsRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            signUpOnServer(run, "taken@example.test");
            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            ((EditText) signUp.findViewById(R.id.email)).setText("trader@example.test");
            ((EditText) signUp.findViewById(R.id.password)).setText("secret123");
            ((CheckBox) signUp.findViewById(R.id.agreed)).setChecked(true);
            signUp.findViewById(R.id.sign_up).performClick();
            TradingActivity trading = run.until(signUp, TradingActivity.class, 30_000);

            trading.showScreen(new FullscreenScreen(MenuItemRegistry.verification));
            run.await(() -> trading.findViewById(R.id.send_verification_button) != null, 10_000, "e-mail tab");
            trading.findViewById(R.id.send_verification_button).performClick();
            run.await(() -> run.server.activationToken("trader@example.test") != null, 10_000, "verification resent");
            String sent = run.server.activationToken("trader@example.test");

            trading.findViewById(R.id.change_email_label).performClick();
            run.await(() -> trading.findViewById(R.id.email_edit_text) != null, 10_000, "change e-mail tab");
            EditText email = trading.findViewById(R.id.email_edit_text);
            TextInputLayout field = trading.findViewById(R.id.email_container);
            email.setText("taken@example.test");
            trading.findViewById(R.id.save_email_button).performClick();
            run.await(() -> field.getError() != null, 10_000, "the server's refusal");
            assertEquals("has already been taken", field.getError().toString());

            email.setText("new@example.test");
            trading.findViewById(R.id.save_email_button).performClick();
            run.await(() -> !sent.equals(run.server.activationToken("trader@example.test")), 10_000, "e-mail change sent");
            assertNotEquals(sent, run.server.activationToken("trader@example.test"));
        }
    }

    private static void signUpOnServer(AppRun run, String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.server.apiUrl() + "sign_up").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + email + "&password=secret123").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
