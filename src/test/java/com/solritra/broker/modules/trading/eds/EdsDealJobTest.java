package com.solritra.broker.modules.trading.eds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealEds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.Map;

/** An EDS deal opened in the channel chosen from the channel popup; the choice is kept for the next EDS panel. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class EdsDealJobTest {
    private static final String EMAIL = "channel@example.test";

    @Test
    public void aDealOpenedInTheWideChannelKeepsThatChannel() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            TradeRoom.open(run, trading, Config.TradingTool.EDS, "EURUSD");
            run.await(() -> TradeRoom.ready(trading.findViewById(R.id.edsOpenDeal)), 30_000, "the EDS deal panel");
            assertEquals(trading.getString(R.string.narrow), ((TextView) trading.findViewById(R.id.edsChannelValue)).getText().toString());
            // The oracle socket's profit channels reach the panel's income per second.
            TextView income = trading.findViewById(R.id.edsIncomeValue);
            run.await(() -> income.getText().toString().contains("% \u2215 "), 30_000, "the channel's income from the oracle");

            trading.findViewById(R.id.edsChannelLayout).performClick();
            ListView channels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menuMultiplierList);
            channels.performItemClick(null, 0, 0);   // the first row is the wide channel
            assertEquals(trading.getString(R.string.wide), ((TextView) trading.findViewById(R.id.edsChannelValue)).getText().toString());
            trading.findViewById(R.id.edsOpenDeal).performClick();
            run.await(() -> run.server.lastDeal(EMAIL) != null, 30_000, "the deal on the server");
            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            assertEquals("open", deal.get("status"));

            run.await(() -> !TradeRoom.deals(trading).getDeals(Config.TradingTool.EDS, "EURUSD").isEmpty(), 30_000, "the deal in the app");
            List<DealEds> open = TradeRoom.deals(trading).getDeals(Config.TradingTool.EDS, "EURUSD");
            assertEquals(3, open.get(0).getChannel());
            assertEquals(0.1, open.get(0).getProfitPct(), 1e-9);
            assertTrue(open.get(0).getRange() > 0);

            // The choice is kept: the EDS panel built again after another asset starts on the wide channel.
            TradeRoom.open(run, trading, Config.TradingTool.OPTION, "EURUSD");
            TradeRoom.open(run, trading, Config.TradingTool.EDS, "EURUSD");
            run.await(() -> TradeRoom.ready(trading.findViewById(R.id.edsOpenDeal)), 30_000, "the EDS deal panel again");
            assertEquals(trading.getString(R.string.wide), ((TextView) trading.findViewById(R.id.edsChannelValue)).getText().toString());
        }
    }

}
