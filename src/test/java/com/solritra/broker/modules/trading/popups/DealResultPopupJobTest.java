/*
 * Opens a demo deal by tapping the up button until the test server records one. It then pushes a
 * quote 1% above the deal's open rate and expires deals, so the server settles the deal as won.
 * Next it polls the popups RecyclerView for a single row whose income text matches the deal's
 * payment, and checks that row's title, the income colour and the container's visibility. Finally
 * it waits for the list to empty.
 */
package com.solritra.broker.modules.trading.popups;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/** The trade room's popups: a settled deal shows its result over the trade room, and the popup leaves on its own. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class DealResultPopupJobTest {
    private static final String EMAIL = "popup@example.test";

    @Test
    public void aWonDealShowsItsAssetAndPayoutInAPopupThatGoesAway() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            TradeRoom.tapUntil(run, trading, ViewIds.create_deal_up, () -> run.server.lastDeal(EMAIL) != null, "a demo deal");
            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            // A quote 1% over the open rate, e.g. 1.1000 pushed as 1.1110, puts the up deal in
            // profit before the expiry settles it.
            run.server.pushQuote((String) deal.get("ric"), ((Number) deal.get("open_rate")).doubleValue() * 1.01);
            run.server.expireDeals();
            assertEquals("won", run.server.lastDeal(EMAIL).get("status"));

            RecyclerView popups = trading.findViewById(ViewIds.popups_list);
            long payment = ((Number) deal.get("payment")).longValue();
            // The payment is in cents: 12345 formats as $123.45, and 1234567 as $12,345.67 through
            // the grouping flag.
            String income = String.format("$%,d.%02d", payment / 100, payment % 100);
            run.awaitTicking(() -> TradeRoom.laidOut(popups).getChildCount() == 1
                    && income.equals(text(popups.getChildAt(0), ViewIds.dealIncome)), "the deal result popup");
            String assetName = ((TextView) trading.findViewById(ViewIds.assetToolbarItem).findViewById(ViewIds.assetName)).getText().toString();
            // The title must match the asset name the toolbar shows rather than a fixed string, so
            // it follows whichever asset is selected.
            assertEquals(assetName, text(popups.getChildAt(0), ViewIds.dealTitle));
            assertEquals(ContextCompat.getColor(trading, R.color.colorBrandYellow),
                    ((TextView) popups.getChildAt(0).findViewById(ViewIds.dealIncome)).getCurrentTextColor());
            assertEquals(View.VISIBLE, trading.findViewById(ViewIds.popups).getVisibility());

            // its ten seconds over, the popup leaves the queue
            run.await(() -> TradeRoom.laidOut(popups).getChildCount() == 0, 30_000, "the popup going away");
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
