/*
 * Checks the payment history screen in a landscape window of 732 by 412 dp. Three deposits made
 * through the cashier page appear as this month's rows. With the server stopped, a new load ends
 * on the empty view instead of loading on. The test then checks that the Show button sits fully in
 * the window and that the action bar's Back finishes the history activity.
 */
package com.solritra.broker.modules.profile.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.data.types.Transaction;
import com.solritra.broker.modules.cashier.CashierPage;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class TransactionsHistoryJobTest {

    @Test
    public void aDepositShowsInThisMonthsPaymentHistory() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("payer@example.test");
            String page = CashierPage.open(run, trading);
            // Three deposits of 120.00 each, which must give exactly three rows below.
            for (int i = 0; i < 3; i++) CashierPage.deposit(page, "120.00", false);

            trading.openTransactionsHistory();
            TransactionsHistoryActivity history = run.until(trading, TransactionsHistoryActivity.class, 10_000);
            RecyclerView list = history.findViewById(ViewIds.transactionsRecycler);
            run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20_000, "the month's transactions");

            List<Transaction> shown = ((TransactionsAdapter) list.getAdapter()).getTransactions();
            assertEquals(3, shown.size());
            // Amounts are in cents: 120.00 is 12_000.
            assertEquals(12_000, shown.get(0).getAmount());
            // with the server gone, Show ends its loading on the empty month instead of loading on
            run.server.stop();
            history.findViewById(ViewIds.showButton).performClick();
            // A hidden progress bar shows the failed load has ended rather than still running.
            run.await(() -> !history.findViewById(ViewIds.progressBar).isShown(), 20_000, "the failed load ended");
            assertTrue(history.findViewById(ViewIds.noTransactionsView).isShown());
            // Show stays whole in the window below the month's rows
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertTrue(TradeRoom.whole(history.findViewById(ViewIds.showButton)));
            // The action bar's Back says so and reads on the bar; a finger's tap on it leaves the history
            android.view.View back = history.findViewById(ViewIds.backImageLayout);
            assertTrue(TradeRoom.wordReads(back, "Back"));
            TradeRoom.touch(back);
            // The tap finishes the activity at once; isFinishing is checked right after the touch
            // with no wait.
            assertTrue(history.isFinishing());
        }
    }
}
