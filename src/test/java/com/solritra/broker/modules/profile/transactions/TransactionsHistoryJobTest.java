package com.solritra.broker.modules.profile.transactions;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.data.types.Transaction;
import com.solritra.broker.modules.cashier.CashierPage;
import com.solritra.broker.modules.trading.TradingActivity;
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
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class TransactionsHistoryJobTest {

    @Test
    public void aDepositShowsInThisMonthsPaymentHistory() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("payer@example.test");
            CashierPage.deposit(CashierPage.open(run, trading), "120.00", false);

            trading.openTransactionsHistory();
            TransactionsHistoryActivity history = run.until(trading, TransactionsHistoryActivity.class, 10_000);
            RecyclerView list = history.findViewById(ViewIds.transactionsRecycler);
            run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 20_000, "the month's transactions");

            List<Transaction> shown = ((TransactionsAdapter) list.getAdapter()).getTransactions();
            assertEquals(1, shown.size());
            assertEquals(12_000, shown.get(0).getAmount());
        }
    }
}
