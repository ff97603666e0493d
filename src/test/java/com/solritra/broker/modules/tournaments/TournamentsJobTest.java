/*
 * Walks a signed-up user from the tournaments menu to a tournament account. The menu must list the
 * server's Daily Sprint and omit Monthly Masters. The Daily Sprint card's action leads to
 * registration, and the test goes back to the card and returns once before registering.
 * Registering must create a tournament1 balance of 100,000 on the server. The shown and row
 * helpers return false or null for views not yet present, so the awaits can poll them.
 */
package com.solritra.broker.modules.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.tournaments.menu.TournamentsMenuFragment;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class TournamentsJobTest {

    private static final String EMAIL = "player@example.test";

    @Test
    public void theListComesFromTheServerAndJoiningFromTheCardOpensTheTournamentAccount() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            trading.addFragment(R.id.content, new TournamentsMenuFragment(), "tournaments");

            run.await(() -> row(trading, "Daily Sprint") != null, 20_000, "the server's tournaments in the menu");
            assertNull("a finished tournament the user missed is not listed", row(trading, "Monthly Masters"));

            row(trading, "Daily Sprint").performClick();
            // shown also requires the view to be enabled, so the wait ends only once the button
            // can take the click.
            run.await(() -> shown(trading, ViewIds.tournamentActionButton), 20_000, "the tournament card");
            assertNull("the action's own colours show untinted", ViewCompat.getBackgroundTintList(trading.findViewById(ViewIds.tournamentActionButton)));
            // No tournament1 balance exists before registering, so the later non-null balance
            // proves that registering created it.
            assertNull(run.server.balance(EMAIL, "tournament1"));
            trading.findViewById(ViewIds.tournamentActionButton).performClick();

            run.await(() -> shown(trading, ViewIds.tournamentRegistrationButton), 20_000, "the registration screen");
            trading.onBackPressed(); // back to the card, whose preview image is sized from its laid-out frame
            run.await(() -> shown(trading, ViewIds.tournamentActionButton), 20_000, "the card again");
            trading.findViewById(ViewIds.tournamentActionButton).performClick();
            run.await(() -> shown(trading, ViewIds.tournamentRegistrationButton), 20_000, "the registration screen again");
            // Frame callbacks stop while the choreographer is paused, so the spinner's endless
            // animation does not keep producing frames during the waits that follow.
            ShadowChoreographer.setPaused(true); // the button's spinner animates for as long as the screen shows
            trading.findViewById(ViewIds.tournamentRegistrationButton).performClick();

            run.await(() -> run.server.balance(EMAIL, "tournament1") != null, 20_000, "the tournament account on the server");
            // The balance comes back boxed, so the expected 100,000 is compared as a Long.
            assertEquals(Long.valueOf(100_000), run.server.balance(EMAIL, "tournament1"));
        }
    }

    private static boolean shown(TradingActivity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown() && v.isEnabled();
    }

    /** The laid-out row of the tournaments list whose name is the given one. */
    private static View row(TradingActivity activity, String name) {
        // the list's sticky-header frame takes over its id
        ViewGroup frame = activity.findViewById(ViewIds.tournamentsListRecyclerView);
        // The list is either the view carrying the id or, when a frame holds that id, its first
        // RecyclerView child; the loop stops as soon as list is set.
        RecyclerView list = frame instanceof RecyclerView ? (RecyclerView) frame : null;
        for (int i = 0; list == null && frame != null && i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) frame.getChildAt(i);
        }
        // Only attached rows are searched, so row returns null both before the list has loaded and
        // for a tournament that is not listed, such as Monthly Masters.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(ViewIds.tournamentName);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }
}
