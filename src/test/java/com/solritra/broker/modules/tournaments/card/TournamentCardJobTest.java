/*
 * Opens the card of tournament 1 for a user the server has already joined to it. It checks the
 * prize rows, the member's leaderboard row and the Back control. It then checks that the action
 * button closes the card and switches the trade room to the tournament's account.
 */
package com.solritra.broker.modules.tournaments.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.broker.trading.AccountManager;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class TournamentCardJobTest {

    private static final String EMAIL = "member@example.test";

    @Test
    public void aMembersCardShowsThePrizesAndTheLeaderboardAndEntersTheTournament() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // The server join comes before the fragment is added, so the card loads for a member.
            // The prize rows follow from the fund: 500.00 × 50% = $250, × 30% = $150 and × 20% =
            // $100.
            run.server.joinTournament(EMAIL, 1); // the Daily Sprint: a 500.00 fund shared 50/30/20 by the top three
            trading.addFragment(R.id.content, TournamentCardFragment.newInstance(1), "card");

            run.await(() -> Rows.row(trading, "1 place") != null, 20_000, "the card's prize places");
            assertNotNull(Rows.text(Rows.row(trading, "1 place"), "$250"));
            assertNotNull(Rows.text(Rows.row(trading, "2 place"), "$150"));
            assertNotNull(Rows.text(Rows.row(trading, "3 place"), "$100"));
            // The leaderboard row is matched by its starting balance text, which carries the
            // escaped currency sign rather than a dollar sign.
            run.await(() -> Rows.row(trading, "\u20ae1,000.00") != null, 20_000, "the member in the leaderboard with the starting balance");
            // Back is looked up inside the card fragment's own view, so a view with the same id
            // elsewhere in the activity is not picked.
            View back = trading.getSupportFragmentManager().findFragmentByTag("card").getView().findViewById(ViewIds.backView);
            assertTrue("Back says so, reads on its dark frame over the preview and takes the tap", TradeRoom.wordReads(back, "Back") && TradeRoom.reached(back));

            ShadowChoreographer.setPaused(true); // the action button's spinner animates for as long as the card shows
            TextView enter = trading.findViewById(ViewIds.tournamentActionButton);
            assertEquals("Go to tournament", enter.getText().toString());
            enter.performClick();
            // Entering removes the card from the fragment manager, so a null lookup by its tag
            // marks the switch.
            run.await(() -> trading.getSupportFragmentManager().findFragmentByTag("card") == null, 10_000, "the card closing into the tournament");
            // The account manager is read by reflection from the presenter's tournamentManager
            // field; user id 1 matches the tournament opened above.
            AccountManager accounts = ReflectionHelpers.getField(trading.getPresenter(), "tournamentManager");
            assertEquals("the trade room runs on the tournament's account", Long.valueOf(1), accounts.getUserId());
        }
    }
}
