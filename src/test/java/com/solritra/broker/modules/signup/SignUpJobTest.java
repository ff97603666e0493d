/*
 * Drives an email sign-up from a cold start. It launches the splash, waits for the sign-up screen,
 * fills the email, password and agreement box, and submits. It then waits for the trading screen
 * and checks that the run's server holds a demo balance for that email; the AppRun closes when the
 * try block ends.
 */
package com.solritra.broker.modules.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.CheckBox;
import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class SignUpJobTest {

    @Test
    public void signUpByEmailOpensTheTradeRoomWithADemoAccount() throws Exception {
        try (AppRun run = new AppRun()) {
            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            // The privacy warning must stay hidden until a submit, so a validation pass that fires
            // before the click fails here.
            assertFalse("no agreement warning before any submit", signUp.findViewById(R.id.privacy_warning).isShown());
            ((EditText) signUp.findViewById(R.id.email)).setText("trader@example.test");
            ((EditText) signUp.findViewById(R.id.password)).setText("secret123");
            ((CheckBox) signUp.findViewById(R.id.agreed)).setChecked(true);
            signUp.findViewById(R.id.sign_up).performClick();

            run.until(signUp, TradingActivity.class, 30_000);
            // A non-null balance under "demo" shows the server opened a demo account for this
            // email; its amount is not checked.
            assertNotNull(run.server.balance("trader@example.test", "demo"));
        }
    }
}
