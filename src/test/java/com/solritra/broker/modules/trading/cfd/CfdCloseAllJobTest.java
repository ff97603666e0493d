/*
 * Runs the close-all flow in the CFD trade room through the shared CfdTradeRoom helpers. It signs
 * up on EURUSD, opens two call positions there and one on GBPUSD, then goes back to EURUSD and
 * confirms close-all from the chart's positions panel. The test then waits until the app's EURUSD
 * list is empty and the panel count reads 0, while the GBPUSD position stays in the app and open
 * on the server. A reflective helper counts the chart presenter's connection listeners, so a
 * leftover subscription would make the count differ from one.
 */
package com.solritra.broker.modules.trading.cfd;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.solritra.broker.data.types.Config;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.cfd.charts.ChartDealsFragmentCfd;
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragment;
import com.solritra.broker.modules.trading.charts.ChartsFragmentPresenterBase;
import com.solritra.broker.net.ConnectionManager;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.Collection;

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
            // The presenter is only a holder: signUpOnCfd injects it, and the test reads its
            // assetStore and dealsManager.
            CfdDealsFragmentPresenter app = new CfdDealsFragmentPresenter();
            TradingActivity trading = signUpOnCfd(run, email, app, "EURUSD");
            // the binary chart that the CFD one replaced no longer hears the connection
            assertEquals(1, chartConnectionListeners(fragment(trading, ChartsCfdFragment.class).getPresenter()));
            // Each openCall waits until the app's EURUSD count has grown by one, so the second
            // open starts only after the first is confirmed.
            openCall(run, trading, app, "EURUSD");
            openCall(run, trading, app, "EURUSD");
            // select waits until both CFD fragments are resumed again for the new asset.
            select(run, trading, app, "GBPUSD");
            openCall(run, trading, app, "GBPUSD");
            select(run, trading, app, "EURUSD");
            // This must read 2, not 3, because the GBPUSD position is not counted while EURUSD is
            // shown.
            run.await(() -> "2".equals(text(fragment(trading, ChartDealsFragmentCfd.class).getView(), R.id.deals_amount)), 10_000, "two positions on EUR/USD");

            tap(fragment(trading, ChartDealsFragmentCfd.class).getView().findViewById(R.id.close_deals_background));
            assertEquals("Close 2 deals?", ((TextView) trading.findViewById(R.id.close_deals_label)).getText().toString());
            tap(trading.findViewById(R.id.yes_button));
            // This waits up to 30 s because the close goes to the server and back before the app
            // drops the positions.
            run.await(() -> positions(app, "EURUSD").isEmpty(), 30_000, "the EUR/USD positions closed");
            run.await(() -> "0".equals(text(fragment(trading, ChartDealsFragmentCfd.class).getView(), R.id.deals_amount)), 10_000, "no positions counted");
            assertEquals(1, positions(app, "GBPUSD").size());
            assertEquals("open", run.server.lastDeal(email).get("status")); // the GBP/USD one
        }
    }

    /**
     * Both fields are private, so they are read with getDeclaredField on the classes that declare
     * them; the presenter may be any subclass of ChartsFragmentPresenterBase.
     */
    private static long chartConnectionListeners(Object chartPresenter) throws Exception {
        Field manager = ChartsFragmentPresenterBase.class.getDeclaredField("socketManager");
        manager.setAccessible(true);
        Field listeners = ConnectionManager.class.getDeclaredField("connectionListeners");
        listeners.setAccessible(true);
        // getEnclosingClass picks out only listener classes nested in ChartsFragmentPresenterBase;
        // listeners from other classes are left out of the count.
        return ((Collection<?>) listeners.get(manager.get(chartPresenter))).stream()
                .filter(l -> l.getClass().getEnclosingClass() == ChartsFragmentPresenterBase.class).count();
    }
}
