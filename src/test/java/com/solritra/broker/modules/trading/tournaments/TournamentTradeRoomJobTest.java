package com.solritra.broker.modules.trading.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.cashier.CashierActivity;
import com.solritra.broker.modules.tournaments.TournamentObserver;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.toolbar.AccountList;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.AppStart;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;


/** A joined tournament inside the trade room: its account in the toolbar, its timer on the chart, a deal on it, the rebuy offer and the tournament's end. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text metrics: the rebuy screen's button shows its words whole
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class TournamentTradeRoomJobTest {
    private static final String EMAIL = "player@example.test";

    @Test
    public void theTournamentAccountTradesOffersARebuyThatSendsAnEmptyRealAccountToTheCashierAndShowsTheFinish() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            View account = trading.findViewById(ViewIds.accountToolbarView);
            TextView name = account.findViewById(ViewIds.accountName), balance = account.findViewById(ViewIds.balance);
            run.awaitTicking(() -> "Demo account".equals(name.getText().toString()), "the demo account in the toolbar");
            run.server.joinTournament(EMAIL, 1);
            // the app loads the joined tournament (as it has by the time a user who joined earlier opens the trade room)
            TournamentObserver tournaments = ReflectionHelpers.getField(ReflectionHelpers.getField(TradeRoom.presenter(trading), "tournamentTimer"), "tournamentObserver");
            run.awaitTicking(() -> tournaments.findTournamentById(1L) != null, "the joined tournament in the app");

            AccountList.pick(run, trading, "Daily Sprint");
            run.awaitTicking(() -> "Daily Sprint".equals(name.getText().toString()) && "\u20ae1,000.00".equals(balance.getText().toString()), "the tournament account in the toolbar");
            // the chart counts down the tournament's remaining day
            run.awaitTicking(() -> timer(trading).isShown() && timer(trading).getText().toString().matches("23:[0-5]\\d:[0-5]\\d"), "the tournament timer on the chart");

            // a deal opened on the tournament account is paid from it
            TradeRoom.tapUntil(run, trading, ViewIds.create_deal_up, () -> run.server.lastDeal(EMAIL) != null, "a tournament deal");
            long left = run.server.balance(EMAIL, "tournament1");
            assertEquals(100_000 - ((Number) run.server.lastDeal(EMAIL).get("amount")).longValue(), left);
            run.awaitTicking(() -> String.format("\u20ae%,d.%02d", left / 100, left % 100).equals(balance.getText().toString()), "the tournament balance after the deal");
            // the chart's deal summary shows the open deal's investment, and hides once the server settles it
            TextView invested = trading.findViewById(ViewIds.total_investment_value);
            String amount = String.format("\u20ae%,d.%02d", (100_000 - left) / 100, (100_000 - left) % 100);
            run.awaitTicking(() -> invested.isShown() && amount.equals(invested.getText().toString()), "the deal's investment " + amount + " in the chart's summary");
            run.server.expireDeals();
            run.awaitTicking(() -> !invested.isShown(), "the summary hidden once the deal settled");

            // the toolbar's deposit button gives way to the rebuy, enabled once the tournament is loaded
            View rebuy = trading.findViewById(ViewIds.rebuyButton);
            run.awaitTicking(() -> rebuy.getVisibility() == View.VISIBLE && rebuy.isEnabled(), "the rebuy button");
            assertEquals(View.GONE, trading.findViewById(ViewIds.makeDepositButton).getVisibility());

            // the real account cannot pay the rebuy fee: the trade room's modal offers the cashier instead
            rebuy.performClick();
            run.awaitTicking(() -> {
                Fragment modal = trading.getSupportFragmentManager().findFragmentByTag("TradeRoomModalDialog");
                return modal != null && modal.getView() != null && modal.getView().findViewById(ViewIds.tournamentNotEnoughBalanceTextView) != null;
            }, "the not-enough-for-rebuy modal");
            TextView pay = trading.getSupportFragmentManager().findFragmentByTag("TradeRoomModalDialog").getView().findViewById(ViewIds.tournamentNotEnoughBalanceTextView);
            View screen = (View) pay.getParent();
            assertTrue("the screen is opaque and reads, its close says so, its 48dp button shows its words whole", screen.getBackground() != null && screen.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE
                    && TradeRoom.reads(screen.findViewById(ViewIds.tournamentNotEnoughHelpTextView)) && TradeRoom.wordOn(screen.findViewById(com.solritra.tournaments.R.id.tournamentNotEnoughCloseView), "Close")
                    && "Balance too low to rebuy. Add funds".contentEquals(pay.getText()) && pay.getHeight() >= 48 * trading.getResources().getDisplayMetrics().density && pay.getLayout().getLineCount() == 1 && TradeRoom.whole(pay));
            TradeRoom.touch(pay);   // a finger's tap at its middle opens the cashier
            Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
            run.awaitTicking(() -> trading.getSupportFragmentManager().findFragmentByTag("TradeRoomModalDialog") == null, "the modal closing");

            // the tournament ends: the trade room shows its finish
            run.server.finishTournament(1);
            run.awaitTicking(() -> trading.getSupportFragmentManager().findFragmentByTag("tournamentFinishFragment") != null, "the tournament's finish screen");
            View results = trading.getSupportFragmentManager().findFragmentByTag("tournamentFinishFragment").getView();
            assertEquals(List.of("Close", "Place", "1", "Participants", "1", "Prize", "$250", "Show more"), AppStart.visibleTexts(results));
            run.awaitTicking(() -> timer(trading).getVisibility() == View.GONE, "the tournament timer leaving the chart");
        }
    }

    private static TextView timer(TradingActivity trading) {
        return TradeRoom.charts(trading).getView().findViewById(ViewIds.tournamentTimer);
    }
}
