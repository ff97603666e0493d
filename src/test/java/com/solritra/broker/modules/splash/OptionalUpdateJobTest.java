package com.solritra.broker.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A newer build is out but the installed one is still served (minBuild not above it): the splash offers the update
 * in its message and carries on to sign-up instead of stopping.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class OptionalUpdateJobTest {

    @Test
    public void aNewerBuildThatIsNotRequiredIsOfferedWithoutStoppingTheStart() throws Exception {
        try (AppRun run = new AppRun()) {
            run.server.latestBuild(447);
            SplashScreenActivity splash = (SplashScreenActivity) run.launch(SplashScreenActivity.class);
            run.until(splash, SignUpActivity.class, 30_000);

            assertEquals(splash.getString(R.string.app_outdated_upgrade), ((TextView) splash.findViewById(R.id.messageText)).getText().toString());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.buttonUpdate).getVisibility());
            assertNull(splash.findViewById(R.id.update_button));
        }
    }
}
