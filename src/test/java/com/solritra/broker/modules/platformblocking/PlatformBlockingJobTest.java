package com.solritra.broker.modules.platformblocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The server's config blocks sign-up on this platform: the sign-up button shows the closeable blocking notice instead
 * of sending the form, and closing it returns to the form. With sign-in blocked as well, the sign-up screen opens
 * under a notice that cannot be closed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class PlatformBlockingJobTest {

    @Test
    public void blockedSignUpShowsTheNoticeAndSendsNothing() throws Exception {
        try (AppRun run = new AppRun()) {
            run.server.block("sign_up", true);
            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            assertNull(signUp.findViewById(R.id.blockingReason)); // only sign-in blocking shows on arrival

            ((EditText) signUp.findViewById(R.id.email)).setText("trader@example.test");
            ((EditText) signUp.findViewById(R.id.password)).setText("secret123");
            ((CheckBox) signUp.findViewById(R.id.agreed)).setChecked(true);
            signUp.findViewById(R.id.sign_up).performClick();
            run.await(() -> signUp.findViewById(R.id.blockingReason) != null, 10_000, "the blocking notice");
            assertEquals(signUp.getString(R.string.block_signup), ((TextView) signUp.findViewById(R.id.blockingReason)).getText().toString());
            assertNull(run.server.balance("trader@example.test", "demo"));

            assertTrue(TradeRoom.wordOn(signUp.findViewById(R.id.closeView), "Close"));
            signUp.findViewById(R.id.closeView).performClick();
            run.await(() -> signUp.findViewById(R.id.blockingReason) == null, 10_000, "the notice closed");
            assertEquals("trader@example.test", ((EditText) signUp.findViewById(R.id.email)).getText().toString());

            // Sign-in blocked too (the platform is not served in the user's country): the next start shows the
            // notice as soon as the sign-up screen opens, with no way to close it.
            run.server.block("sign_in", true);
            SignUpActivity blocked = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            run.await(() -> blocked.findViewById(R.id.blockingReason) != null, 10_000, "the country notice");
            assertEquals(blocked.getString(R.string.block_solritra_not_available_in_your_country),
                    ((TextView) blocked.findViewById(R.id.blockingReason)).getText().toString());
            assertEquals(View.GONE, blocked.findViewById(R.id.closeView).getVisibility());
            assertNull(Rows.text(blocked.findViewById(R.id.platformBlockingScreen), "Close")); // its word goes with it
        }
    }
}
