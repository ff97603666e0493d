package com.solritra.broker.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The server's mobile_static/app-android.json asks for a newer build than the installed one: the splash stops before
 * signing in, shows the need-update screen, and its button opens the store page of the app.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ForcedUpdateJobTest {

    @Test
    public void aMinimumBuildAboveTheAppsShowsTheNeedUpdateScreenAndStopsThere() throws Exception {
        try (AppRun run = new AppRun()) {
            run.server.minBuild(447);
            SplashScreenActivity splash = (SplashScreenActivity) run.launch(SplashScreenActivity.class);
            run.await(() -> splash.findViewById(R.id.update_button) != null, 30_000, "the need-update screen");

            // The update answer that showed the screen also ended the chain before authentication: nothing opens.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());

            assertNotNull("Update is drawn as a button", splash.findViewById(R.id.update_button).getBackground());
            splash.findViewById(R.id.update_button).performClick();
            Application app = RuntimeEnvironment.getApplication();
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.solritra.tournaments", store.getDataString());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.update_button).getVisibility());
        }
    }
}
