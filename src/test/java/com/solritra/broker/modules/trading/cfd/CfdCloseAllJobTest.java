package com.solritra.broker.modules.trading.cfd;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.solritra.broker.data.types.Config;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.cfd.charts.ChartDealsFragmentCfd;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static com.solritra.broker.modules.trading.cfd.CfdTradeRoom.*;

/** Close-all from the chart's positions panel closes the positions on the shown asset, and no other. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class CfdCloseAllJobTest {

    @Test
    public void closeAllClosesThePositionsOnTheShownAssetOnly() throws Exception {
        String email = "cfd.closeall@example.test";
        try (AppRun run = new AppRun()) {
            CfdDealsFragmentPresenter app = new CfdDealsFragmentPresenter();
            TradingActivity trading = signUpOnCfd(run, email, app, "EURUSD");
            openCall(run, trading, app, "EURUSD");
            openCall(run, trading, app, "EURUSD");
            select(run, trading, app, "GBPUSD");
            openCall(run, trading, app, "GBPUSD");
            select(run, trading, app, "EURUSD");
            run.await(() -> "2".equals(text(fragment(trading, ChartDealsFragmentCfd.class).getView(), R.id.deals_amount)), 10_000, "two positions on EUR/USD");

            tap(fragment(trading, ChartDealsFragmentCfd.class).getView().findViewById(R.id.close_deals_background));
            assertEquals("Close 2 deals?", ((TextView) trading.findViewById(R.id.close_deals_label)).getText().toString());
            tap(trading.findViewById(R.id.yes_button));
            run.await(() -> positions(app, "EURUSD").isEmpty(), 30_000, "the EUR/USD positions closed");
            run.await(() -> "0".equals(text(fragment(trading, ChartDealsFragmentCfd.class).getView(), R.id.deals_amount)), 10_000, "no positions counted");
            assertEquals(1, positions(app, "GBPUSD").size());
            assertEquals("open", run.server.lastDeal(email).get("status")); // the GBP/USD one
        }
    }

}
