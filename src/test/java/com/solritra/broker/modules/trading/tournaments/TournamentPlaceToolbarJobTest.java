/*
 * Checks the place number shown in a tournament account's toolbar spinner, with two users in
 * tournament 1 on the server. The rival is created and trades only through the server, while the
 * user signs up and trades through the app, so the app sees the rival only in the ranking it
 * receives. The place view is hidden on the demo account and reads 1 after the switch to the
 * tournament and after the user's own deal. It reads 2 once a falling quote settles the deals in
 * the rival's favour, and it hides again on the way back to the demo account.
 */
package com.solritra.broker.modules.trading.tournaments;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.tournaments.TournamentObserver;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.toolbar.AccountList;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import brokerstub.ServerDeals;

/** The toolbar of a tournament account shows the user's live place as the server ranks the tournament's traders. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class TournamentPlaceToolbarJobTest {
    /**
     * Two users of the same server; only EMAIL is signed in to the app.
     */
    private static final String EMAIL = "leader@example.test", RIVAL = "rival@example.test";

    @Test
    public void theLeaderSeesPlaceOneAndThenPlaceTwoOnceTheRivalsDealWins() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            View place = trading.findViewById(ViewIds.tournament_spinner);
            TextView title = place.findViewById(ViewIds.title);
            // both join the Daily Sprint; the rival (another user of the server) stakes half its balance on a put
            run.server.signUp(RIVAL);
            run.server.joinTournament(EMAIL, 1);
            run.server.joinTournament(RIVAL, 1);
            // A put of 50,000 hundredths, half of a 100,000 starting balance, that wins only if
            // the rate falls.
            ServerDeals.openTournamentOption(run.server, RIVAL, 1, "EURUSD", "put", 50_000);
            // Reaches the presenter's private tournamentTimer and then its tournamentObserver by
            // reflection, so the test can wait on the app's own tournament list; renaming either
            // field breaks this lookup.
            TournamentObserver tournaments = ReflectionHelpers.getField(ReflectionHelpers.getField(TradeRoom.presenter(trading), "tournamentTimer"), "tournamentObserver");
            // The app must know tournament 1 before the account list can offer it.
            run.awaitTicking(() -> tournaments.findTournamentById(1L) != null, "the joined tournament in the app");
            // isShown also checks every ancestor, so a hidden parent counts as not shown too.
            assertFalse("no place on the demo account", place.isShown());

            AccountList.pick(run, trading, "Daily Sprint");
            // A width above zero proves the spinner has been laid out, not merely made visible.
            run.awaitTicking(() -> place.isShown() && place.getWidth() > 0 && "1".equals(title.getText().toString()), "place 1 in the toolbar");
            // the user trades too, and still leads
            TradeRoom.tapUntil(run, trading, ViewIds.create_deal_up, () -> run.server.lastDeal(EMAIL) != null, "a tournament deal");
            // A balance under 100,000 proves the stake left the tournament account, and place 1
            // must hold while both deals are open.
            run.awaitTicking(() -> run.server.balance(EMAIL, "tournament1") < 100_000 && "1".equals(title.getText().toString()), "place 1 after the deal");

            // the rate falls and the deals settle: the rival's put wins and overtakes the user
            run.server.pushQuote("EURUSD", run.server.rate("EURUSD") * 0.99);
            // Settling the open deals at the new quote is what changes the ranking.
            run.server.expireDeals();
            run.awaitTicking(() -> place.isShown() && "2".equals(title.getText().toString()), "place 2 in the toolbar");

            AccountList.pick(run, trading, "Demo account");
            // Back on the demo account the place view must hide again.
            run.awaitTicking(() -> !place.isShown(), "no place on the demo account");
        }
    }
}
