/*
 * Checks that the support menu's contacts list leads to a mail intent. The support fragment is
 * added straight into the trading activity, and the test waits for its Contacts row, opens it and
 * waits for the address row. A fake mail activity is registered with Robolectric's package manager
 * for exactly that mailto intent, then the test taps the row and reads the intent the click
 * started.
 */
package com.solritra.broker.modules.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.v2.support.BettySupportFragment;
import com.solritra.broker.modules.v2.support.Rows;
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
public class ContactsJobTest {

    @Test
    public void contactsFromTheSupportMenuWriteToTheSupportAddress() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("contacts@example.test");
            // The fragment is added directly rather than reached through navigation, so only the
            // support screens are exercised.
            trading.addFragment(R.id.content, new BettySupportFragment(), "support");
            run.await(() -> Rows.row(trading, "Contacts") != null, 20_000, "the support menu");
            Rows.row(trading, "Contacts").performClick();

            run.await(() -> Rows.row(trading, "support@solritra.com") != null, 20_000, "the contacts");
            // Robolectric's package manager resolves no activities by default, and this fake one
            // lets the mailto SENDTO intent resolve as it would with a mail app installed.
            ResolveInfo mailApp = new ResolveInfo();
            mailApp.activityInfo = new ActivityInfo();
            mailApp.activityInfo.packageName = "test.mail";
            mailApp.activityInfo.name = "test.mail.Compose";
            // The registered intent must equal the one the app builds, in action and in data, for
            // the resolve info to match.
            shadowOf(trading.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@solritra.com", null)), mailApp);
            Rows.row(trading, "support@solritra.com").performClick();
            // If the click started nothing, this intent is null and the next line throws instead
            // of asserting.
            Intent mail = shadowOf(trading).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // For a mailto URI the scheme-specific part is the bare address, so this checks the
            // recipient.
            assertEquals("support@solritra.com", mail.getData().getSchemeSpecificPart());
        }
    }
}
