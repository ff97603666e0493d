/*
 * Drives one signed-up user through a tournament rebuy paid from the real account, against the
 * server held by AppRun. The test deposits into the real account, joins tournament 1 and switches
 * the toolbar to it. It then opens the rebuy modal and pays twice. The first time, the tournament
 * balance is full, so the server refuses and the real balance is untouched. The second time, a
 * lost deal has drained the balance, so the fee is taken and the tournament balance grows. The
 * private helpers return null or false rather than throwing when nothing is there, so they can be
 * polled inside awaitTicking.
 */
package com.solritra.broker.modules.trading.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.cashier.CashierPage;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.toolbar.AccountList;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import brokerstub.ServerDeals;

/** A rebuy paid from the real account: refused while the tournament balance is still high, bought once it has fallen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class TournamentPaidRebuyJobTest {
    /**
     * Used for both the app's sign-up and every server call, so the server's accounts and the
     * app's session belong to the same user.
     */
    private static final String EMAIL = "rebuyer@example.test";

    @Test
    public void theRebuyFeeIsPaidFromTheRealAccountOnceTheTournamentBalanceIsLow() throws Exception {
        // Closing AppRun at the end of the try block tears the run down even when an assertion
        // fails.
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // The deposit of 100.00 later reads as a real balance of 10_000, so server balances
            // are in hundredths: 100.00 × 100 = 10,000.
            CashierPage.deposit(CashierPage.open(run, trading), "100.00", false);
            // Joins on the server directly, so the app learns of the tournament only later, which
            // is why the toolbar is awaited after the switch below.
            run.server.joinTournament(EMAIL, 1);
            // The balance view is fetched once and read inside each wait, so every lambda sees its
            // current text.
            TextView balance = trading.findViewById(ViewIds.accountToolbarView).findViewById(ViewIds.balance);
            AccountList.pick(run, trading, "Daily Sprint");
            // The tournament starts at 1,000.00, which the server holds as 100,000 hundredths.
            run.awaitTicking(() -> "\u20ae1,000.00".equals(balance.getText().toString()), "the tournament account in the toolbar");

            // the real account covers the fee: the modal shows its price, but the server refuses while the balance is high
            View rebuy = trading.findViewById(ViewIds.rebuyButton);
            // Waits for both visibility and enablement, so the click below lands on a ready
            // button.
            run.awaitTicking(() -> rebuy.getVisibility() == View.VISIBLE && rebuy.isEnabled(), "the rebuy button");
            rebuy.performClick();
            // text() yields null while the modal or its view is missing, so equals stays false
            // until the modal is laid out.
            run.awaitTicking(() -> "Rebuy for $5.00".equals(text(modal(trading), ViewIds.tournamentRebuyMessageTextView)), "the rebuy price");
            // Up must be ready first, or the next check could pass only because Up was not there
            // yet.
            run.awaitTicking(() -> TradeRoom.ready(trading.findViewById(ViewIds.create_deal_up)), "the Up button under the offer");
            // The modal covers Up, so a tap on its empty part must not reach the button.
            assertFalse("a tap on the offer's empty part reaches not Up beneath", TradeRoom.reached(trading.findViewById(ViewIds.create_deal_up)));
            android.graphics.drawable.Drawable back = modal(trading).findViewById(ViewIds.tournamentCostContainer).getBackground();
            // The null check comes first, so a view without a background fails the assertion
            // instead of throwing.
            assertTrue("the offer is opaque", back != null && back.getOpacity() == android.graphics.PixelFormat.OPAQUE);
            View pay = modal(trading).findViewById(ViewIds.tournamentRebuyPayTextView);
            // 48 times the display density is 48dp in pixels; at density 2.0 the button needs at
            // least 96 px.
            assertTrue("Pay is a button of a usual height", pay.getHeight() >= 48 * trading.getResources().getDisplayMetrics().density);
            assertTrue("the closes say so", TradeRoom.wordOn(modal(trading).findViewById(ViewIds.closeModalDialog), "Close")
                    && TradeRoom.wordOn(modal(trading).findViewById(com.solritra.tournaments.R.id.tournamentCostCloseView), "Close"));
            TradeRoom.touch(pay);
            // The refusal shows in the application's latest popup window; shows() walks its
            // content for a text view with exactly this message.
            run.awaitTicking(() -> shows(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Rebuy is not available"), "the server's refusal in a snackbar");
            // Still 10,000 hundredths: a refused rebuy charges the real account nothing.
            assertEquals(Long.valueOf(10_000), run.server.balance(EMAIL, "real"));

            // a lost deal takes the balance under the rebuy limit: the rebuy is bought and the fee leaves the real account
            ServerDeals.lostTournamentOption(run.server, EMAIL, 1, "EURUSD", 95_000);
            run.awaitTicking(() -> "\u20ae50.00".equals(balance.getText().toString()), "the tournament balance after the loss");
            // The refusal left the modal open, so its Pay is looked up again and clicked a second
            // time.
            modal(trading).findViewById(ViewIds.tournamentRebuyPayTextView).performClick();
            // After the rebuy the toolbar shows 50.00 + 1,000.00 = 1,050.00, and the modal
            // fragment is gone, so modal() returns null.
            run.awaitTicking(() -> "\u20ae1,050.00".equals(balance.getText().toString()) && modal(trading) == null, "the rebuy bought");
            // The 5.00 fee shown in the modal, 500 hundredths, has left the real account: 10,000 −
            // 500 = 9,500.
            assertEquals(Long.valueOf(9_500), run.server.balance(EMAIL, "real"));
        }
    }

    /**
     * Root view of the fragment tagged TradeRoomModalDialog, or null when no such fragment is
     * found or it has no view yet.
     */
    private static View modal(TradingActivity trading) {
        Fragment modal = trading.getSupportFragmentManager().findFragmentByTag("TradeRoomModalDialog");
        return modal == null ? null : modal.getView();
    }

    /**
     * Null-safe on both the root and the lookup, so it can be polled before the modal exists.
     */
    private static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; partial text
     * does not count, and the search stops at the first match.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
