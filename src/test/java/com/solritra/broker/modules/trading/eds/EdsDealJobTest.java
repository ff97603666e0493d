/*
 * Signs a user up, opens EURUSD as an EDS asset and drives the EDS panel through touches sent
 * through the window. The channel and amount are picked from popup lists, the deal is opened, and
 * the test checks the server's record, the app's deal list and the chart's summary. A quote pushed
 * out of the channel lets the server close the deal as lost, after which the summary count hides.
 * Switching to an option asset and back must then show the wide channel again. The two private
 * helpers tap a view and return the content of the popup shown after the tap.
 */
package com.solritra.broker.modules.trading.eds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealEds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.cfd.InvestmentController;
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

/** An EDS deal opened by tapping a channel and an amount in the panel, closed by the server when the rate leaves its channel; the channel choice is kept for the next EDS panel. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class EdsDealJobTest {
    /**
     * Used both to sign up and to fetch that user's last deal from the server.
     */
    private static final String EMAIL = "channel@example.test";

    @Test
    public void aDealOpenedByTappingAChannelAndAnAmountIsClosedWhenTheRateLeavesItsChannel() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            TradeRoom.open(run, trading, Config.TradingTool.EDS, "EURUSD");
            run.await(() -> TradeRoom.ready(trading.findViewById(R.id.edsOpenDeal)), 30_000, "the EDS deal panel");
            assertTrue(((View) trading.findViewById(R.id.edsOpenDeal).getParent()).getBackground() != null); // a navy panel like the others
            // A fresh panel starts on the narrow channel, so the later wide check shows a changed
            // choice that was kept.
            assertEquals(trading.getString(R.string.narrow), ((TextView) trading.findViewById(R.id.edsChannelValue)).getText().toString());
            // The oracle socket's profit channels reach the panel's income per second.
            TextView income = trading.findViewById(R.id.edsIncomeValue);
            run.await(() -> income.getText().toString().contains("% \u2215 "), 30_000, "the channel's income from the oracle");

            ListView channels = tapForPopup(trading, R.id.edsChannelLayout).findViewById(R.id.menuMultiplierList);
            // The value must contrast at least 4.5:1 with the colour behind it, and that colour,
            // made opaque, must differ from colorSpace.
            assertTrue("the chosen channel row reads, apart from the resting navy", TradeRoom.reads(trading.findViewById(R.id.edsChannelValue)) && TradeRoom.behind(trading.findViewById(R.id.edsChannelValue)) != trading.getColor(R.color.colorSpace));
            assertFalse("nothing lies over the first row, Wide", ((View) channels.getParent()).findViewById(R.id.gradient_view).isShown());
            // Row 0 is picked, and the label must change to wide at once.
            channels.performItemClick(null, 0, 0);   // the first row is the wide channel
            assertEquals(trading.getString(R.string.wide), ((TextView) trading.findViewById(R.id.edsChannelValue)).getText().toString());
            ListView amounts = tapForPopup(trading, R.id.edsInvestmentLayout).findViewById(R.id.viewInvestmentList);
            // The item at position 2 is read before the click so that its title and value can be
            // compared with the panel and the server.
            InvestmentController.InvestmentItem ten = (InvestmentController.InvestmentItem) amounts.getItemAtPosition(2);
            amounts.performItemClick(null, 2, 2);
            assertEquals(ten.getTitle(), ((TextView) trading.findViewById(R.id.edsInvestmentValue)).getText().toString());
            tap(trading, R.id.edsOpenDeal);
            run.await(() -> run.server.lastDeal(EMAIL) != null, 30_000, "the deal on the server");
            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            assertEquals("open", deal.get("status"));
            // The server's amount must equal the item's value; the chart summary below shows it as
            // $10.00.
            assertEquals(ten.getValue(), ((Number) deal.get("amount")).longValue());

            run.await(() -> !TradeRoom.deals(trading).getDeals(Config.TradingTool.EDS, "EURUSD").isEmpty(), 30_000, "the deal in the app");
            List<DealEds> open = TradeRoom.deals(trading).getDeals(Config.TradingTool.EDS, "EURUSD");
            // The channel number, profit and range are checked as the app holds the deal; the
            // range is used below to move the rate.
            assertEquals(3, open.get(0).getChannel());
            assertEquals(0.1, open.get(0).getProfitPct(), 1e-9);
            assertTrue(open.get(0).getRange() > 0);
            // The chart's EDS summary counts the open deal and its investment.
            View summary = TradeRoom.charts(trading).getView();
            assertEquals("1", ((TextView) summary.findViewById(R.id.dealsCountValue)).getText().toString());
            assertEquals("$10.00", ((TextView) summary.findViewById(R.id.investmentValue)).getText().toString());
            assertTrue(summary.findViewById(R.id.dealsCountValue).isShown());

            // The rate leaves the channel: the server closes the deal and the chart, left with no deal, carries on.
            run.server.pushQuote("EURUSD", open.get(0).openRate + 2 * open.get(0).getRange());
            run.await(() -> TradeRoom.deals(trading).getDeals(Config.TradingTool.EDS, "EURUSD").isEmpty(), 30_000, "the closed deal leaving the app");
            assertEquals("lost", run.server.lastDeal(EMAIL).get("status"));
            assertFalse(summary.findViewById(R.id.dealsCountValue).isShown());

            // The choice is kept: the EDS panel built again after another asset starts on the wide channel.
            TradeRoom.open(run, trading, Config.TradingTool.OPTION, "EURUSD");
            TradeRoom.open(run, trading, Config.TradingTool.EDS, "EURUSD");
            run.await(() -> TradeRoom.ready(trading.findViewById(R.id.edsOpenDeal)), 30_000, "the EDS deal panel again");
            assertEquals(trading.getString(R.string.wide), ((TextView) trading.findViewById(R.id.edsChannelValue)).getText().toString());
        }
    }

    private static void tap(TradingActivity trading, int id) {
        TradeRoom.touch(trading.findViewById(id));
    }

    /**
     * Asserts that a popup is showing after the tap and returns its content view, where the caller
     * looks up the list.
     */
    private static View tapForPopup(TradingActivity trading, int id) {
        tap(trading, id);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }
}
