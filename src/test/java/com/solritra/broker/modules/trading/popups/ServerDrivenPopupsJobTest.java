/*
 * Runs three server-driven scenarios in order within one signed-up session, and each scenario
 * reads the popups list as the previous one left it. A stalled quote feed must put one row with
 * the connection text in the list. Tapping that row opens the connection dialog, which is closed
 * by touch before quotes resume and the row leaves. A 100.00 deposit through CashierPage must then
 * yield payment and achievement rows, and a welcome coupon of 120 a timer row. The private helpers
 * look fragments up by tag and read text out of rows.
 */
package com.solritra.broker.modules.trading.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.cashier.CashierPage;
import com.solritra.broker.modules.trading.PaymentStatusDialogFragment;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.UnstableConnectionDialogFragment;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Trade-room popups driven by the server: a stalled quote feed shows the unstable-connection notice until quotes
 * return; a deposit's payment push shows the payment result (its tap opens the payment status) and the first-deposit
 * achievement; a welcome coupon in a pushed profile shows the bonus countdown.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ServerDrivenPopupsJobTest {
    private static final String EMAIL = "popups@example.test";

    @Test
    public void connectionDepositAndCouponShowTheirPopups() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // The scenarios depend on the server pushing to the app, so nothing starts until the
            // server reports the app listening on "base".
            run.await(() -> run.server.listening(EMAIL, "base"), 20_000, "the app on the socket");
            RecyclerView popups = trading.findViewById(ViewIds.popups_list);
            String unstable = trading.getString(R.string.please_check_your_connection);

            run.server.stallQuotes(true);
            run.await(() -> TradeRoom.laidOut(popups).getChildCount() == 1 && unstable.equals(firstText(popups)), 30_000, "the unstable connection popup");
            popups.getChildAt(0).performClick();
            run.await(() -> shown(trading, UnstableConnectionDialogFragment.class.getSimpleName()), 10_000, "the connection advice");
            TextView go = ((Fragment) trading.getSupportFragmentManager().findFragmentByTag(UnstableConnectionDialogFragment.class.getSimpleName())).getView().findViewById(R.id.continue_trading);
            run.await(() -> go.getLayout() != null, 10_000, "the advice laid out");
            // One line means the button's label fits without wrapping on the 732dp-wide landscape
            // screen set in the config.
            assertEquals(1, go.getLineCount()); // its label whole
            closes(run, trading, ((View) go.getParent()).findViewById(R.id.close), UnstableConnectionDialogFragment.class.getSimpleName());
            run.server.stallQuotes(false);
            run.await(() -> TradeRoom.laidOut(popups).getChildCount() == 0, 30_000, "the popup leaving as quotes return");

            CashierPage.deposit(CashierPage.open(run, trading), "100.00", false);
            String refilled = trading.getString(R.string.balance_was_successfully_refilled);
            String achieved = trading.getString(R.string.deposited_start_trading);
            run.await(() -> TradeRoom.laidOut(popups).getChildCount() == 2
                    && refilled.equals(text(popups.getChildAt(0), R.id.payment_message))
                    && achieved.equals(text(popups.getChildAt(1), ViewIds.text)), 20_000, "the payment and achievement popups");
            popups.getChildAt(0).performClick();
            // Tapping the payment row opens the status dialog and also removes that row, so the
            // count drops from 2 to 1 and leaves the achievement row.
            run.await(() -> shown(trading, PaymentStatusDialogFragment.class.getSimpleName()) && TradeRoom.laidOut(popups).getChildCount() == 1, 10_000, "the payment status");
            View status = ((Fragment) trading.getSupportFragmentManager().findFragmentByTag(PaymentStatusDialogFragment.class.getSimpleName())).getView();
            assertEquals(trading.getString(R.string.your_payment_was_successfull), text(status, R.id.payment_status_header));
            // The message itself is the failure text, so a failed check shows what the dialog
            // said; it only has to mention the deposited 100.
            assertTrue(text(status, R.id.payment_status_message), text(status, R.id.payment_status_message).contains("100"));
            closes(run, trading, status.findViewById(R.id.close_btn), PaymentStatusDialogFragment.class.getSimpleName());

            run.server.issueWelcomeCoupon(EMAIL, 120);
            // Two rows are expected: the welcome bonus row at the top plus the achievement row
            // still left from the deposit.
            run.await(() -> TradeRoom.laidOut(popups).getChildCount() == 2 && popups.getChildAt(0).findViewById(R.id.timer) != null, 20_000, "the welcome bonus popup");
            String left = text(popups.getChildAt(0), R.id.timer);
            // A coupon of 120 starts at 00:02:00 and may already have ticked to 00:01:xx when it
            // is read, so the pattern accepts either minute.
            assertTrue(left, left.matches("00:0[12]:\\d\\d"));
        }
    }

    /** The dialog's Close (a placeholder button) says so whole and reads on the dialog, and a finger's tap on it closes the dialog. */
    private static void closes(AppRun run, TradingActivity trading, View close, String tag) throws Exception {
        assertTrue(tag + "'s Close says so and reads", TradeRoom.wordReads(close, "Close"));
        TradeRoom.touch(close);
        run.await(() -> !shown(trading, tag), 10_000, tag + " closed by its Close");
    }

    private static boolean shown(TradingActivity trading, String tag) {
        Fragment f = trading.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment found by its tag counts as shown only while it has a view, so a dialog that
        // has been torn down but is still registered reads as closed.
        return f != null && f.getView() != null;
    }

    private static String firstText(RecyclerView popups) {
        return findText(popups.getChildAt(0));
    }

    /**
     * Depth-first search that returns the text of the first TextView under the row, or null when
     * there is none, including for an empty ViewGroup.
     */
    private static String findText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = findText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
