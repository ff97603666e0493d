/*
 * Signs in a Facebook account that the server already holds, through the sign-in screen. The
 * account is made with a direct POST to sign_up carrying fb-token-2. The app is then launched from
 * the splash screen, sign-in is opened from the sign-up screen, and the presenter is handed an
 * access token with the same value. Success is the trade room opening and one more server session
 * for that e-mail.
 */
package com.solritra.broker.modules.signin;

import static org.junit.Assert.assertEquals;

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

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Facebook on the sign-in screen for an account the server already knows by its Facebook token: oauth/facebook
 * answers "signin" with a session, the app loads the profile with that session and opens the trade room.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class FacebookReturningSignInJobTest {

    @Test
    public void aKnownFacebookAccountSignsInToTheTradeRoom() throws Exception {
        try (AppRun run = new AppRun()) {
            // E-mail and oauth token go as query parameters with no body, tying fb-token-2 to this
            // address on the server.
            HttpURLConnection c = (HttpURLConnection) new URL(run.server.apiUrl()
                    + "sign_up?email=fb.known@example.test&oauth_token=fb-token-2").openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
            c.disconnect();
            // Sessions are counted now, so the check below sees exactly the one that the sign-in
            // adds.
            int sessions = run.server.sessions("fb.known@example.test");

            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            signUp.findViewById(R.id.sign_in).performClick();
            SignInActivity signIn = run.until(signUp, SignInActivity.class, 10_000);
            SignInFragment form = (SignInFragment) signIn.getSupportFragmentManager().findFragmentById(R.id.sign_in_fragment);
            // The presenter is called directly, with only the token value, app id and user id set;
            // every other AccessToken field is null.
            form.getPresenter().signInWithFacebook(new AccessToken("fb-token-2", "fb-app", "fb-user-2",
                    null, null, null, null, null, null, null));

            run.until(signIn, TradingActivity.class, 30_000);
            assertEquals(sessions + 1, run.server.sessions("fb.known@example.test"));
        }
    }
}
