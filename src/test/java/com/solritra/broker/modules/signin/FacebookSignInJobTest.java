package com.solritra.broker.modules.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.facebook.AccessToken;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Facebook on the sign-in screen, from the point the Facebook login hands the app its access token (the SDK's login
 * UI cannot run here): oauth/facebook answers that the account is new, sign-in hands that back to the sign-up screen,
 * which reopens asking only for the e-mail; sign_up with the oauth token opens the trade room, and the server then
 * knows the Facebook account.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class FacebookSignInJobTest {

    @Test
    public void aNewFacebookAccountIsSentToSignUpWithItsTokenAndOpensTheTradeRoom() throws Exception {
        try (AppRun run = new AppRun()) {
            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            signUp.findViewById(R.id.sign_in).performClick();
            ShadowActivity.IntentForResult request = shadowOf(signUp).peekNextStartedActivityForResult();
            SignInActivity signIn = run.until(signUp, SignInActivity.class, 10_000);
            SignInFragment form = (SignInFragment) signIn.getSupportFragmentManager().findFragmentById(R.id.sign_in_fragment);
            form.getPresenter().signInWithFacebook(new AccessToken("fb-token-1", "fb-app", "fb-user-1",
                    null, null, null, null, null, null, null));

            // Sign-in closes with the server's answer for the screen that opened it, as Android hands results back.
            run.await(signIn::isFinishing, 10_000, "sign-in handing the account back");
            shadowOf(signUp).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
            SignUpActivity social = run.until(signUp, SignUpActivity.class, 10_000);
            assertTrue(social != signUp && signUp.isFinishing());
            assertEquals(View.GONE, social.findViewById(R.id.password_container).getVisibility());
            ((EditText) social.findViewById(R.id.email)).setText("fb.trader@example.test");
            ((CheckBox) social.findViewById(R.id.agreed)).setChecked(true);
            social.findViewById(R.id.sign_up).performClick();

            run.until(social, TradingActivity.class, 30_000);
            assertNotNull(run.server.balance("fb.trader@example.test", "demo"));
            String answer = facebookAuth(run, "fb-token-1");
            assertTrue(answer, answer.contains("\"action\":\"signin\"") && answer.contains("fb.trader@example.test"));
        }
    }

    /** The server's oauth/facebook answer for an access token. */
    private static String facebookAuth(AppRun run, String accessToken) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(run.server.apiUrl() + "oauth/facebook?code=code&access_token=" + accessToken).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
