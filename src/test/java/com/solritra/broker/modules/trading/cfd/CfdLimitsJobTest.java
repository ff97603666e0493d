package com.solritra.broker.modules.trading.cfd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.data.types.Config;
import com.solritra.broker.data.types.DealCfd;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import static com.solritra.broker.modules.trading.cfd.CfdTradeRoom.*;

/** New take-profit/stop-loss of an open CFD position reach the app and are the ones the server closes it at. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text metrics: the editor's minus and plus show their words whole
@org.robolectric.annotation.Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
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

            // the position's row in the menu's trades list: TP opens its limits editor, whose minus and plus show their words and step the take-profit at a finger's tap
            ShadowChoreographer.setPaused(true); // the row's TP/SL bars blink forever: frames only as the clock moves
            trading.showMenu();
            run.awaitTicking(() -> TradeRoom.ready(trading.findViewById(ViewIds.dealTPButton)), "the position's row in the trades list");
            tap(trading.findViewById(ViewIds.dealTPButton));
            View minus = trading.findViewById(ViewIds.tpMinusButton), plus = trading.findViewById(ViewIds.tpPlusButton);
            TextView tp = trading.findViewById(ViewIds.tpPercent);
            run.awaitTicking(() -> TradeRoom.whole(minus) && TradeRoom.wordOn(minus, "\u2212") && TradeRoom.whole(plus) && TradeRoom.wordOn(plus, "+"), "the editor's minus and plus with their words");
            TradeRoom.touch(plus);
            run.awaitTicking(() -> "+85%".contentEquals(tp.getText()), "the take-profit a step up");
            TradeRoom.touch(minus);
            run.awaitTicking(() -> "+80%".contentEquals(tp.getText()), "the take-profit a step down");
            trading.hideMenu();
            run.awaitTicking(() -> trading.findViewById(ViewIds.tradesRecyclerView) == null, "the menu closed");
            ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the frame the pause held back, and the messages waiting on it

            // the limits panel of the active positions list saves through this call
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
