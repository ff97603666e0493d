package com.solritra.broker.modules.profile.transactions;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.data.types.Transaction;
import com.solritra.broker.modules.cashier.CashierPage;
import com.solritra.broker.modules.signup.SignUpActivity;
import com.solritra.broker.modules.splash.SplashScreenActivity;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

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
            TradingActivity trading = signUp(run, "payer@example.test");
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

    private static TradingActivity signUp(AppRun run, String email) throws Exception {
        SignUpActivity signUp = run.until(run.launch(SplashScreenActivity.class), SignUpActivity.class, 30_000);
        ((EditText) signUp.findViewById(R.id.email)).setText(email);
        ((EditText) signUp.findViewById(R.id.password)).setText("secret123");
        ((CheckBox) signUp.findViewById(R.id.agreed)).setChecked(true);
        signUp.findViewById(R.id.sign_up).performClick();
        return run.until(signUp, TradingActivity.class, 30_000);
    }
}
