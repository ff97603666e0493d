/*
 * Drives a signed-up user through one binary call deal against the test server held by AppRun. The
 * trade room's Up button opens the deal, and the server debits the stake. A quote pushed above the
 * open rate, followed by an expiry, settles the deal as won. The payout must then reach both the
 * server's balance and the app's session store. Deal fields and balances are read from the server
 * directly, while app state is polled through run.await until it matches or the timeout elapses.
 */
package com.solritra.broker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/** The trade room's main job: a binary call deal opened from the screen is settled by the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class BinaryDealJobTest {
    /**
     * Every server lookup (balance, lastDeal) is keyed by this address, so it must be the one
     * passed to signUp.
     */
    private static final String EMAIL = "caller@example.test";

    @Test
    public void aCallDealOpenedInTheTradeRoomIsSettledAndTheWinReachesTheBalance() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);

            // The demo balance before any deal; every later balance expectation is derived from
            // it.
            long start = run.server.balance(EMAIL, "demo");
            // Drains the main looper a hundred times with 50 ms pauses, about five seconds in all,
            // before the button is polled.
            for (int i = 0; i < 100; i++) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
            run.await(() -> {
                View up = trading.findViewById(R.id.create_deal_up);
                return up != null && up.isShown() && up.isEnabled();
            }, 30_000, "the call button");
            // The investment summary must be hidden before the click and hidden again once the
            // deal settles.
            assertFalse("no summary before a deal", trading.findViewById(R.id.total_investment_value).isShown());
            trading.findViewById(R.id.create_deal_up).performClick();
            run.await(() -> run.server.lastDeal(EMAIL) != null, 30_000, "the deal on the server");

            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            assertEquals("call", deal.get("trend"));
            long amount = ((Number) deal.get("amount")).longValue();
            // Opening debits exactly the stake: a start of 100000 with an amount of 1000 leaves
            // 99000.
            assertEquals(start - amount, (long) run.server.balance(EMAIL, "demo"));

            // A quote 1% above the open rate puts a call in the money; an open rate of 1.2000
            // becomes 1.2120.
            run.server.pushQuote((String) deal.get("ric"), ((Number) deal.get("open_rate")).doubleValue() * 1.01);
            run.server.expireDeals();
            // The win adds the deal's payment on top of the debited balance: start 100000, amount
            // 1000 and payment 1800 give 100800.
            long expected = start - amount + ((Number) deal.get("payment")).longValue();
            assertEquals("won", run.server.lastDeal(EMAIL).get("status"));
            assertEquals(expected, (long) run.server.balance(EMAIL, "demo"));

            MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
            // The app learns the new balance on its own schedule, so the session store is polled
            // rather than read once.
            run.await(() -> app.sessionStore.getBalanceForType("demo") == expected, 30_000, "the new balance in the app");
            run.await(() -> !trading.findViewById(R.id.total_investment_value).isShown(), 10_000, "the summary hidden once the deal settled");
        }
    }
}
