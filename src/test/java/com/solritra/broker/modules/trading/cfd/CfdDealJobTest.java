/*
 * Takes one signed-up demo account through a full CFD position. It sets the multiplier and
 * take-profit/stop-loss, opens a call, and checks the deal and the server's balance. It cancels a
 * close-all prompt, opens the position's card from its chart label and follows its live income. It
 * then closes from the card and checks how a typed investment is parsed. The injected presenter
 * `app` supplies assetStore, dealsManager, accountState and amountFormatter, and run.server is the
 * server-side record checked against the app. Money values are in cents, so 2500 is $25.
 */
package com.solritra.broker.modules.trading.cfd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.annotations.CustomAnnotation;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.cfd.charts.ChartDealsFragmentCfd;
import com.solritra.broker.modules.trading.cfd.charts.ChartsCfdFragment;
import com.solritra.broker.modules.trading.cfd.charts.deals.DealInfoFragment;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.AppStart;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import static com.solritra.broker.modules.trading.cfd.CfdTradeRoom.*;

/** A CFD position opened with a multiplier and limits after its commission shows, viewed with its live income on its card, and closed from it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class CfdDealJobTest {

    @Test
    public void aPositionOpenedWithMultiplierAndLimitsIsViewedWithItsLiveIncomeAndClosed() throws Exception {
        String email = "cfd.open@example.test";
        try (AppRun run = new AppRun()) {
            CfdDealsFragmentPresenter app = new CfdDealsFragmentPresenter();
            TradingActivity trading = signUpOnCfd(run, email, app, "EURUSD");
            View panel = fragment(trading, CfdDealsFragment.class).getView();
            // A luminance above 0.5 means a light colour.
            assertTrue(android.graphics.Color.luminance(((android.widget.TextView) panel.findViewById(R.id.multiplier_value)).getCurrentTextColor()) > 0.5f); // light on the dark panel

            // multiplier x20 from its popup; the commission line follows the position's volume, 20 x $25
            tap(panel.findViewById(R.id.multiplier_layout));
            assertTrue("the chosen Multiplier row and Open deal read", TradeRoom.reads(panel.findViewById(R.id.multiplier_value)) && TradeRoom.reads(panel.findViewById(R.id.open_deal)));
            // Robolectric's latest popup window is the multiplier menu that the tap opened.
            ListView multipliers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menuMultiplierList);
            // Row 1 of the menu is the one that yields ×20, as the next assert checks.
            multipliers.performItemClick(multipliers.getAdapter().getView(1, null, multipliers), 1, 1);
            assertEquals("×20", text(panel, R.id.multiplier_value));
            assertEquals("$25", text(panel, R.id.investment_value));
            // The label is polled for up to 10 s instead of asserted at once. It reads $500
            // because 20 × $25 = $500 of volume.
            run.await(() -> text(panel, R.id.commission_label).equals("Commission 0 of $500"), 10_000, "the commission of 20 x $25");

            // take-profit one step up, stop-loss one step down in the TP/SL panel
            tap(panel.findViewById(R.id.tp_sl_layout));
            // shownTpSl returns the visible constraintLayout child of the left panel container, or
            // null.
            View tpSl = shownTpSl(trading);
            tap(tpSl.findViewById(R.id.buttonTPPlus));
            tap(tpSl.findViewById(R.id.buttonSLMinus));
            tap(tpSl.findViewById(R.id.buttonSave));
            // One tap of each button moves the two values by one step.
            assertEquals("+85%", text(panel, R.id.tp_value));
            assertEquals("−45%", text(panel, R.id.sl_value));

            // The balance is in cents on the "demo" account.
            long start = run.server.balance(email, "demo");
            DealCfd deal = openCall(run, trading, app, "EURUSD");
            assertEquals(20, deal.getLeverage());
            assertEquals(85, (int) deal.getTakeProfitPct());
            // The stop-loss is stored as a positive 45; the minus sign exists only in the panel's
            // text.
            assertEquals(45, (int) deal.getStopLossPct());
            assertEquals(2500L, (long) deal.amount);
            // The investment is taken from the balance when the position opens.
            assertEquals(start - 2500, (long) run.server.balance(email, "demo"));
            run.await(() -> "1".equals(text(fragment(trading, ChartDealsFragmentCfd.class).getView(), R.id.deals_amount)), 10_000, "the open positions count");
            assertTrue(fragment(trading, ChartDealsFragmentCfd.class).getView().getBackground() != null); // the total profit reads over the white chart
            assertTrue(TradeRoom.wordOn(panel.findViewById(R.id.trend_up_button), "Up") && TradeRoom.wordOn(fragment(trading, ChartDealsFragmentCfd.class).getView().findViewById(R.id.close_deals_background), "Close"));
            tap(fragment(trading, ChartDealsFragmentCfd.class).getView().findViewById(R.id.close_deals_background));
            // The confirmation view is the label's parent, and the next checks read both the label
            // and that view.
            View sure = (View) trading.findViewById(R.id.close_deals_label).getParent();
            // With a single position the prompt uses the singular wording and no count.
            assertEquals("Close the deal?", text(sure, R.id.close_deals_label));
            assertTrue(sure.getBackground() != null); // opaque over the total profit line
            // No dismisses the prompt, so the position stays open for the card steps below.
            tap(sure.findViewById(R.id.no_button));

            // the position's label on the chart opens its card: investment, multiplier and the income at the live rate
            IxveVioSurface chart = find(fragment(trading, ChartsCfdFragment.class).getView(), IxveVioSurface.class);
            View label = null;
            // The loop keeps the last CustomAnnotation found; with one open position, that is its
            // label.
            for (IAnnotation a : chart.getAnnotations()) if (a instanceof CustomAnnotation) label = ((CustomAnnotation) a).getContentView();
            tap(label);
            run.await(() -> fragment(trading, DealInfoFragment.class) != null, 10_000, "the position's card");
            View card = fragment(trading, DealInfoFragment.class).getView();
            // Index 1 of each location is the y coordinate in the window.
            int[] backAt = new int[2], typeAt = new int[2];
            card.findViewById(R.id.close_deal_info_view).getLocationInWindow(backAt);
            trading.findViewById(R.id.charts_spinner).getLocationInWindow(typeAt);
            // The back button's bottom edge must sit at or above the top of the chart-type
            // spinner.
            assertTrue(card.getBackground() != null && backAt[1] + card.findViewById(R.id.close_deal_info_view).getHeight() <= typeAt[1]); // opaque, its back clear of the chart's type icon
            assertEquals("$25", text(card, R.id.investment_value));
            assertEquals("20x", text(card, R.id.multiplier_value));

            long[] income = {0};
            // A one-element array lets the lambda store the latest value the listener reports.
            app.dealsManager.addExpectedIncomeDealListener(deal.id, (id, value) -> income[0] = value);
            run.server.pushQuote("EURUSD", deal.getOpenAsk() * 1.01); // +1% x 20 = +20% of $25
            // Opening at $25 with x20, a rise of 1% gives +20%, that is $5, so the income is 2500
            // + 500 = 3000 cents; up to 25 cents either way is accepted.
            run.await(() -> Math.abs(income[0] - 3000) <= 25, 30_000, "an income near $30");
            assertEquals(app.amountFormatter.formatCurrency(income[0]), text(card, R.id.income_value));
            // The whole card is checked in reading order, and the income text is whatever the card
            // currently shows.
            assertEquals(List.of("Back", "Income", text(card, R.id.income_value), "Investment", "$25", "Multiplier", "20x", "Close"), AppStart.visibleTexts(card));

            // closing from the card: the server settles it, the app drops it and shows the server's balance
            tap(card.findViewById(R.id.close_button));
            run.await(() -> positions(app, "EURUSD").isEmpty(), 30_000, "the closed position leaving the app");
            assertEquals("closed", run.server.lastDeal(email).get("status"));
            long balance = run.server.balance(email, "demo");
            // About $5 of profit means the balance should be near start + 500; requiring more than
            // 400 leaves slack below that.
            assertTrue(balance > start + 400);
            // The app's account balance must come to equal the server's value exactly.
            run.await(() -> app.accountState.getBalanceForType("demo") == balance, 30_000, "the server's balance in the app");
            // The card goes away once its position is closed.
            assertNull(fragment(trading, DealInfoFragment.class));

            // an amount typed in the investment popup: a lone "." is refused, 10.20 opens a position of 10.20
            tap(panel.findViewById(R.id.investment_layout));
            EditText typed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.editInvestment);
            // IME_ACTION_DONE submits the text. A lone "." leaves the investment at $25.
            typed.setText(".");
            typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals("$25", text(panel, R.id.investment_value));
            typed.setText("10.20");
            typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // 10.20 is read as 1020 cents; openCall returns the newest position by createdAt.
            assertEquals(1020L, (long) openCall(run, trading, app, "EURUSD").amount);
        }
    }

}
