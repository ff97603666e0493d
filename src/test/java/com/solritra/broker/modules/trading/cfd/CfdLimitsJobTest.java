package com.solritra.broker.modules.trading.cfd;

import static org.junit.Assert.assertEquals;

import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.solritra.broker.modules.trading.cfd.CfdTradeRoom.*;

/** New take-profit/stop-loss of an open CFD position reach the app and are the ones the server closes it at. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class CfdLimitsJobTest {

    @Test
    public void limitsChangedOnAnOpenPositionAreTheOnesTheServerClosesItAt() throws Exception {
        String email = "cfd.limits@example.test";
        try (AppRun run = new AppRun()) {
            CfdDealsFragmentPresenter app = new CfdDealsFragmentPresenter();
            TradingActivity trading = signUpOnCfd(run, email, app, "EURUSD");
            long start = run.server.balance(email, "demo");
            DealCfd deal = openCall(run, trading, app, "EURUSD");
            assertEquals(80, (int) deal.getTakeProfitPct());

            // the limits panel of the active positions list saves through this call (the list itself is driven in its own tests)
            app.dealsManager.sendCfdDealUpdate(deal, 85, 50);
            run.await(() -> positions(app, "EURUSD").size() == 1 && positions(app, "EURUSD").get(0).getTakeProfitPct() == 85, 30_000, "the new take-profit in the app");

            // the rate jumps 5%: far past both take-profits, so the server pays out exactly the new one, 85% of $25
            run.server.pushQuote("EURUSD", deal.getOpenAsk() * 1.05);
            run.await(() -> positions(app, "EURUSD").isEmpty(), 30_000, "the position closed by its take-profit");
            assertEquals("closed", run.server.lastDeal(email).get("status"));
            assertEquals(start + 2500 * 85 / 100, (long) run.server.balance(email, "demo"));
        }
    }
}
