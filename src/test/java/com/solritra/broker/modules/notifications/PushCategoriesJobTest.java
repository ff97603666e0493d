/*
 * Covers the push category screens that the remote config turns on both after sign-up and in the
 * settings. The test publishes that config, signs up through the form and lands on the welcome
 * notifications screen. There it switches one category off and compares the server's list, then
 * saves and reaches the trading screen. The settings fragment is added there, and the categories
 * screen it opens must show the server's state and turn the category back on. categorySwitch and
 * settingsRow lay out their lists with a fixed size first, because they search only the children
 * that layout created.
 */
package com.solritra.broker.modules.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.v2.settings.BettySettingsFragment;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * Push notification categories, with the remote config showing them after sign-up and in the settings: the first
 * login screen starts with every category on and a switch turned off reaches the server's profile; the settings
 * screen shows the server's categories and turns one back on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class PushCategoriesJobTest {

    private static final String EMAIL = "trader@example.test";

    @Test
    public void categoriesChosenAtFirstLoginAndInTheSettingsReachTheProfile() throws Exception {
        // Both screens are enabled in one JSON value, so the welcome screen and the settings entry
        // both appear.
        FirebaseRemoteConfig.publish("push_settings_screens", "{\"welcome\":true,\"settings\":true}");
        try (AppRun run = new AppRun()) {
            // The launched splash screen must lead to the sign-up form within 30 s, since no user
            // is signed in.
            SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
            ((EditText) signUp.findViewById(R.id.email)).setText(EMAIL);
            ((EditText) signUp.findViewById(R.id.password)).setText("secret123");
            ((CheckBox) signUp.findViewById(R.id.agreed)).setChecked(true);
            signUp.findViewById(R.id.sign_up).performClick();

            // The welcome categories screen follows sign-up, and its switches start on, as the
            // next assertion checks.
            NotificationsActivity welcome = run.until(signUp, NotificationsActivity.class, 30_000);
            Switch tournaments = categorySwitch(welcome, R.id.notificationsRecyclerView, R.string.tournaments);
            assertTrue(tournaments.isChecked());
            tournaments.performClick();
            // Switching off is sent without the save button, so the server profile changes as soon
            // as the switch is tapped.
            run.await(() -> !run.server.pushCategories(EMAIL).contains("tournaments"), 10_000, "tournaments off on the server");
            // The three categories left must come back in exactly this order, because List
            // equality is ordered.
            assertEquals(List.of("deals", "finance", "promotions"), run.server.pushCategories(EMAIL));
            welcome.findViewById(R.id.saveButton).performClick();

            TradingActivity trading = run.until(welcome, TradingActivity.class, 30_000);
            // The settings fragment is added directly into the trading activity, and its
            // notifications row is searched for afterwards.
            trading.addFragment(R.id.content, new BettySettingsFragment(), "betty_settings_fragment");
            run.await(() -> settingsRow(trading, R.string.notifications) != null, 10_000, "the settings list");
            settingsRow(trading, R.string.notifications).performClick();
            run.await(() -> trading.findViewById(R.id.notificationsCategoriesRecyclerView) != null, 10_000, "the categories screen");
            Switch again = categorySwitch(trading, R.id.notificationsCategoriesRecyclerView, R.string.tournaments);
            // The switch is off here because the screen shows the categories saved earlier, not
            // all categories on.
            assertFalse(again.isChecked());
            again.performClick();
            run.await(() -> run.server.pushCategories(EMAIL).contains("tournaments"), 10_000, "tournaments on again on the server");
        }
    }

    /** The switch of one category in a laid-out categories list. */
    private static Switch categorySwitch(Activity activity, int listId, int name) {
        RecyclerView list = activity.findViewById(listId);
        // Only children that the layout created can be found, so the list is laid out before the
        // search.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            Switch s = list.getChildAt(i).findViewById(R.id.notificationSwitch);
            // contentEquals compares the switch's CharSequence label with the resource string,
            // character by character.
            if (s != null && activity.getString(name).contentEquals(s.getText())) return s;
        }
        // A missing category fails the test here instead of returning null.
        throw new AssertionError("no category " + activity.getString(name));
    }

    /** The settings row showing the given title, or null. */
    private static View settingsRow(Activity activity, int title) {
        RecyclerView list = activity.findViewById(R.id.bettySettingsList);
        // Returns null while the settings list is not built, so it can be polled inside a wait.
        if (list == null) return null;
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by any TextView inside them whose text equals the title exactly.
            if (hasText(list.getChildAt(i), activity.getString(title))) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // The view tree is searched depth first, and the first exact text match ends the search.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void layOut(RecyclerView list) {
        if (list.getHeight() == 0) { // the screens' frames leave the list no height under Robolectric
            // A fixed 480 by 1600 size is forced on a list with zero height, so that layout
            // creates enough rows to hold the categories or settings entries.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }
    }
}
