/*
 * Checks the profile screen reached from the settings list, first saving a name and then logging
 * out. The settings fragment is added to the trade room directly, and its row showing the email
 * opens the profile. Saving sends the first and last name to the server, and the settings row then
 * shows them. Logout opens a confirmation whose accept button finishes the trade room; the test
 * then expects SignUpActivity and no sessions left on the server. The helpers search the settings
 * RecyclerView's children for a text view containing the text, and return null when the list is
 * absent.
 */
package com.solritra.broker.modules.v2.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.v2.settings.BettySettingsFragment;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The settings' profile row opens the profile screen: a new name is saved on the server and shows in the settings
 * row on the way back; the profile screen's logout, reached from the settings, ends the session and returns to
 * sign-up.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text metrics: the deal panel leaves Up its height
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class ProfileEditJobTest {

    @Test
    public void aNameSavedFromTheSettingsReachesTheServerAndLogoutEndsTheSession() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("trader@example.test");

            // Added into the content container under the tag betty_settings_fragment, on top of
            // the trade room.
            trading.addFragment(R.id.content, new BettySettingsFragment(), "betty_settings_fragment");
            // The profile row is found by the email it shows; hasText matches by contains, so
            // other text in the row does not matter.
            run.await(() -> settingsRow(trading, "trader@example.test") != null, 10_000, "the settings' profile row");
            settingsRow(trading, "trader@example.test").performClick();
            run.await(() -> trading.findViewById(R.id.firstName) != null && trading.findViewById(R.id.firstName).isShown(), 10_000, "the profile screen");
            ((EditText) trading.findViewById(R.id.firstName)).setText("Ada");
            ((EditText) trading.findViewById(R.id.lastName)).setText("Lovelace");
            // Lets 100 ms of main-looper time pass so the edited fields and Save are laid out
            // before the layout checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue("Save shows whole in the window", TradeRoom.whole(trading.findViewById(R.id.saveBtn)));
            // Up must be ready first, or reached() below could be false for a reason other than
            // the profile covering it.
            run.awaitTicking(() -> TradeRoom.ready(trading.findViewById(R.id.create_deal_up)), "the Up button under the profile");
            assertFalse("a tap on the profile's empty part reaches not Up beneath", TradeRoom.reached(trading.findViewById(R.id.create_deal_up)));
            assertTrue("back and logout say so", TradeRoom.wordOn(trading.findViewById(R.id.backBtn), "Back") && TradeRoom.wordOn(trading.findViewById(R.id.logoutBtn), "Log out"));
            trading.findViewById(R.id.saveBtn).performClick();
            // The server joins first and last name with a space: Ada and Lovelace give Ada
            // Lovelace.
            run.await(() -> "Ada Lovelace".equals(run.server.name("trader@example.test")), 10_000, "the name on the server");

            // Back in the settings, the profile row shows the saved name.
            trading.findViewById(R.id.backBtn).performClick();
            // The row is now found by the saved name rather than the email.
            run.await(() -> settingsRow(trading, "Ada Lovelace") != null, 10_000, "the new name in the settings");

            settingsRow(trading, "Ada Lovelace").performClick();
            run.await(() -> trading.findViewById(R.id.logoutBtn) != null && trading.findViewById(R.id.logoutBtn).isShown(), 10_000, "the profile screen again");
            trading.findViewById(R.id.logoutBtn).performClick();
            run.await(() -> trading.findViewById(R.id.acceptLogoutButton) != null, 10_000, "the logout screen");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // 48 × density is 48dp in pixels.
            assertTrue("accept is a button of a usual height", trading.findViewById(R.id.acceptLogoutButton).getHeight() >= 48 * trading.getResources().getDisplayMetrics().density);
            // The accept button's spinner animates until the activity goes: frames come only as the clock moves.
            ShadowChoreographer.setPaused(true);
            trading.findViewById(R.id.acceptLogoutButton).performClick();
            run.await(() -> {
                // Each poll moves the clock 16 ms, about one frame at 60 frames a second, so the
                // paused choreographer yields one frame per poll until the activity finishes.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                return trading.isFinishing();
            }, 10_000, "trade room closed on logout");
            // Removes the finished activity's window at once, before the choreographer resumes.
            trading.getWindowManager().removeViewImmediate(trading.getWindow().getDecorView());
            ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Waits up to 30 seconds for the app to move from the trade room to SignUpActivity.
            run.until(trading, SignUpActivity.class, 30_000);
            // Zero sessions shows logout ended the session on the server, not only in the app.
            assertEquals(0, run.server.sessions("trader@example.test"));
        }
    }

    /** The settings row showing the given text, or null. */
    private static View settingsRow(Activity activity, String text) {
        // Null while the settings list is absent, so the method can be polled before it appears.
        RecyclerView list = activity.findViewById(R.id.bettySettingsList);
        if (list == null) return null;
        // Only the list's current children are searched, so a row that is not laid out is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first; matches a TextView whose text contains the given text, not only an exact match.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
