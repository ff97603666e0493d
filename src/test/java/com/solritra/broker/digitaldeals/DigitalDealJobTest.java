package com.solritra.broker.digitaldeals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealDigital;
import com.solritra.broker.modules.history.active.deals.ActiveDealsPresenter;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/** A digital deal opened at a strike picked from the strike list, then closed early from its row for its close amount. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class DigitalDealJobTest {
    private static final String EMAIL = "digital@example.test";

    /** Robolectric's spinner otherwise calls onItemSelected inside every setSelection (the active deals panel's filter); a device does not. */
    @Before
    public void deviceSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @Test
    public void aDealAtTheChosenStrikeIsClosedEarly() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            TradeRoom.open(run, trading, Config.TradingTool.DIGITAL, "EURUSD");
            run.await(() -> TradeRoom.ready(trading.findViewById(R.id.create_deal_up)), 30_000, "the call button");
            long start = run.server.balance(EMAIL, "demo");

            tap(trading.findViewById(R.id.strike_layout));
            ListView strikes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menuMultiplierList);
            run.await(() -> strikes.getCount() == 7, 30_000, "the strikes from the first quote");
            assertFalse("nothing lies over the first strike", ((View) strikes.getParent()).findViewById(R.id.gradient_view).isShown());
            strikes.performItemClick(null, 1, 1);   // the second row: two steps above the current rate
            // The deal takes the first turbo slot 30-90 s ahead; opened at these seconds it leaves time for an early close.
            run.await(() -> { long s = System.currentTimeMillis() / 1000 % 60; return s <= 2 || (s >= 34 && s <= 50); }, 70_000, "a second that leaves time to close early");
            tap(trading.findViewById(R.id.create_deal_up));
            run.await(() -> run.server.lastDeal(EMAIL) != null, 30_000, "the deal on the server");
            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            long amount = ((Number) deal.get("amount")).longValue();
            assertEquals("open", deal.get("status"));
            assertEquals(start - amount, (long) run.server.balance(EMAIL, "demo"));
            run.await(() -> !TradeRoom.deals(trading).getDeals(Config.TradingTool.DIGITAL, "EURUSD").isEmpty(), 30_000, "the deal in the app");
            DealDigital open = TradeRoom.deals(trading).<DealDigital>getDeals(Config.TradingTool.DIGITAL, "EURUSD").get(0);
            assertEquals(2, open.getStrike());   // as the server holds it
            assertTrue(open.getStrikeRate() > open.openRate);

            // Closed early from its row in the active deals panel: allowed 5 s after opening, 30 s before expiry; Close, then Yes.
            ActiveDealsPresenter rows = new ActiveDealsPresenter();
            TradeRoom.app().getSubcomponent().inject(rows);
            assertFalse(open.isDealClose(rows.timeLoader.getServerTimeMillis()));
            rows.leftPanelController.resumeFragment("ActiveDeals", false);
            run.await(() -> trading.findViewById(R.id.digitalRootLayout) != null && trading.findViewById(R.id.digitalCloseButton).isShown(), 20_000, "the row's Close in the early-close window");
            assertFalse(trading.findViewById(R.id.closeLayout).isShown());   // the question shows only after Close
            tap(trading.findViewById(R.id.digitalCloseButton));
            assertTrue(trading.findViewById(R.id.closeLayout).isShown());
            tap(trading.findViewById(R.id.yesButton));
            run.await(() -> "closed".equals(run.server.lastDeal(EMAIL).get("status")), 30_000, "the deal closed on the server");
            long payout = ((Number) run.server.lastDeal(EMAIL).get("payment")).longValue();
            assertTrue(payout >= amount * 30 / 100 && payout < amount * 2);
            long expected = start - amount + payout;
            assertEquals(expected, (long) run.server.balance(EMAIL, "demo"));
            run.await(() -> TradeRoom.deals(trading).getDeals(Config.TradingTool.DIGITAL, "EURUSD").isEmpty(), 30_000, "the deal gone from the app's open deals");
            run.await(() -> rows.accountManager.getBalanceForType("demo") == expected, 30_000, "the new balance in the app");
        }
    }

    /** A click, then the main looper idled: the buttons' debouncing turns clicks back on through a posted task. */
    private static void tap(android.view.View v) {
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
