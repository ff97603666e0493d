/*
 * Drives the Gifts list of the trading menu against the stub server in AppRun. One account signs
 * up, joins two tournaments and wins both: the first prize is there when the list opens, and the
 * second is pushed over the socket while the list is shown. Accepting the first prize puts it on
 * the real balance. Declining the second needs a confirmation and leaves the balance as it was.
 * Reopening the menu then shows the empty-list label, and the list's Close control ends it.
 */
package com.solritra.broker.modules.presents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.menu.TradeRoomMenuJobTest;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.modules.v2.trading.menu.MasterDetailMenuFragment;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class PresentsJobTest {

    private static final String EMAIL = "winner@example.test";

    @Test
    public void aClaimedPrizeGoesToTheRealAccountAndADeclinedOneIsGone() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            run.server.joinTournament(EMAIL, 1); // prize fund 500.00: the only member wins half
            run.server.joinTournament(EMAIL, 3); // prize fund 300.00
            run.server.finishTournament(1);

            openGifts(run, trading);
            run.await(() -> Rows.row(trading, "$250.00") != null, 20_000, "the first prize");
            // The second tournament is finished only once the server reports the app listening
            // under "base", so its pushed prize has a receiver.
            run.await(() -> run.server.listening(EMAIL, "base"), 20_000, "the app on the socket");
            run.server.finishTournament(3); // its prize arrives by push at the top of the shown list
            // Half of the 300.00 fund gives $150.00; both rows must be present before either is
            // touched.
            run.await(() -> Rows.row(trading, "$250.00") != null && Rows.row(trading, "$150.00") != null, 20_000, "both prizes");
            Rows.row(trading, "$250.00").findViewById(ViewIds.acceptButton).performClick();
            // The balance is counted in cents, so the $250.00 prize is 25_000 on the real account.
            run.await(() -> Long.valueOf(25_000).equals(run.server.balance(EMAIL, "real")), 20_000, "the prize on the real account");

            run.await(() -> Rows.row(trading, "$150.00") != null, 20_000, "the list loaded again");
            View declined = Rows.row(trading, "$150.00");
            declined.findViewById(ViewIds.declineButton).performClick();
            // The first Decline tap only reveals declineLayout; the delete button inside it is
            // what removes the prize.
            assertEquals("decline asks again first", View.VISIBLE, declined.findViewById(ViewIds.declineLayout).getVisibility());
            declined.findViewById(ViewIds.deleteButton).performClick();
            run.await(() -> Rows.row(trading, "$150.00") == null, 20_000, "the declined prize leaves the list");
            // Declining adds nothing: the real balance is still the 25_000 cents from the accepted
            // prize.
            assertEquals(Long.valueOf(25_000), run.server.balance(EMAIL, "real"));

            // the server holds no open prize any more: the menu, closed and opened again, loads the list anew
            TradeRoom.touch(TradeRoomMenuJobTest.menu(trading).getView().findViewById(ViewIds.menuClose));
            run.await(() -> TradeRoomMenuJobTest.menu(trading) == null, 10_000, "the menu closing");
            openGifts(run, trading);
            run.await(() -> trading.findViewById(ViewIds.noPresentsLabel) != null && trading.findViewById(ViewIds.noPresentsLabel).isShown(), 20_000, "no prizes");
            assertTrue(Rows.row(trading, "$250.00") == null);
            View close = gifts(trading).getView().findViewById(ViewIds.closeImage);
            assertTrue("Close says so and reads on its own light frame", TradeRoom.wordReads(close, "Close"));
            TradeRoom.touch(close);
            // The list counts as closed only once both the Presents fragment and its empty-list
            // label are gone.
            run.await(() -> gifts(trading) == null && trading.findViewById(ViewIds.noPresentsLabel) == null, 10_000, "the gifts list closing");
        }
    }

    /** A finger on the toolbar's menu button, then on the menu's Gifts. */
    private static void openGifts(AppRun run, TradingActivity trading) throws Exception {
        TradeRoom.touch(trading.findViewById(ViewIds.menuImage));
        // The menu's rows appear only after the tap is handled, so the Gifts row is awaited before
        // it is touched.
        run.await(() -> Rows.row(trading, "Gifts") != null, 20_000, "the menu's Gifts");
        TradeRoom.touch(Rows.row(trading, "Gifts"));
    }

    /** The Gifts list in the menu's pane, or null. */
    private static Fragment gifts(TradingActivity trading) {
        MasterDetailMenuFragment menu = TradeRoomMenuJobTest.menu(trading);
        // Yields null while the menu is closed, so await conditions can poll it without their own
        // null check.
        return menu == null ? null : menu.getChildFragmentManager().findFragmentByTag("Presents");
    }
}
