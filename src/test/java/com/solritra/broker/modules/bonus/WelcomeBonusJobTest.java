/*
 * Covers the welcome coupon offer in the trade room on a landscape 732x412 dp screen. The test
 * server issues a coupon to the signed-up user, and awaitCouponEndingIn polls the app's profile
 * until the coupon's remaining time falls inside a window. open then adds a WelcomeBonusFragment
 * over the trade room's content and waits for its bonus text. The first coupon checks the
 * countdown tickers, how the offer stacks over the deal panel, and that the funds button starts
 * the cashier with the code. The second coupon ends within seconds and must close the offer by
 * itself.
 */
package com.solritra.broker.modules.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.WelcomeCoupon;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.broker.trading.ProfileManager;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The landscape qualifier fixes the layout under test, and native graphics gives the real text
 * sizes the row and Up checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text metrics: the deal panel leaves Up its height
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class WelcomeBonusJobTest {

    /**
     * Server calls (listening, issueWelcomeCoupon) are keyed by this address, which must be the
     * one signed up.
     */
    private static final String EMAIL = "bonus@example.test";

    @Test
    public void theCouponCountsDownItsButtonOpensTheCashierWithTheCodeAndTheOfferClosesAtItsEnd() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // The coupon is issued only once the server reports the app listening on base, so the
            // profile check below can see it arrive.
            run.await(() -> run.server.listening(EMAIL, "base"), 20_000, "the app on the socket");
            // 2 * 3600 + 30 * 60 is 9000 s, or 2 h 30 min, which sits inside the more-than-1-h,
            // at-most-3-h window whatever delay follows.
            run.server.issueWelcomeCoupon(EMAIL, 2 * 3600 + 30 * 60);
            awaitCouponEndingIn(run, 3600, 3 * 3600);

            WelcomeBonusFragment bonus = open(run, trading);
            assertEquals("00", ticker(bonus, R.id.bonusDaysTickerView));
            assertEquals("02", ticker(bonus, R.id.bonusHoursTickerView));
            // Minutes read 30 or 29 depending on whether a second has passed since issue: 9000 s
            // left shows 02:30, and 8999 s shows 02:29.
            assertTrue(ticker(bonus, R.id.bonusMinutesTickerView), ticker(bonus, R.id.bonusMinutesTickerView).matches("29|30"));
            View days = bonus.getView().findViewById(R.id.bonusDaysTickerView);
            assertEquals("Days", ((TextView) days.findViewById(R.id.ticker_title)).getText().toString());
            // Equal tops for the days and seconds tickers mean every ticker shares one row at this
            // screen width.
            assertEquals("one row", days.getTop(), bonus.getView().findViewById(R.id.bonusSecondsTickerView).getTop());
            android.view.ViewGroup room = (android.view.ViewGroup) trading.findViewById(R.id.content).getParent();
            int popups = room.indexOfChild(trading.findViewById(R.id.popups));
            // The popups container must sit at a lower child index than content, so it draws
            // beneath the offer screen.
            assertTrue("the trade room's popups lie under the screen", popups >= 0 && popups < room.indexOfChild(trading.findViewById(R.id.content)));
            // reached false means a tap on the offer's empty area does not land on the Up button
            // underneath.
            assertFalse("a tap on the screen's empty part reaches not Up beneath", TradeRoom.reached(trading.findViewById(R.id.create_deal_up)));

            bonus.getView().findViewById(R.id.bonusFundsButton).performClick();
            Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.solritra.PAYMENT", cashier.getAction());
            assertEquals("WELCOME1001", cashier.getStringExtra("coupon"));
            // The offer must remove itself once the cashier is opened; isAdded is polled for up to
            // 10 s.
            run.await(() -> !bonus.isAdded(), 10_000, "the offer closing as the cashier opens");

            // a coupon about to run out: the offer closes by itself when the countdown reaches its end
            run.server.issueWelcomeCoupon(EMAIL, 5);
            // A 5 s coupon falls inside the window of more than 0 and at most 60 seconds right
            // after issue.
            awaitCouponEndingIn(run, 0, 60);
            WelcomeBonusFragment ending = open(run, trading);
            // Nothing is tapped here: the fragment must leave on its own within 15 s, after its 5
            // s countdown.
            run.await(() -> !ending.isAdded(), 15_000, "the offer closing at the coupon's end");
        }
    }

    private static WelcomeBonusFragment open(AppRun run, TradingActivity trading) throws Exception {
        WelcomeBonusFragment bonus = new WelcomeBonusFragment();
        trading.addFragment(R.id.content, bonus, "bonus");
        // Waiting on the +25% text ensures the view exists and shows the coupon's bonus before any
        // ticker is read.
        run.await(() -> bonus.getView() != null && "+25%".contentEquals(text(bonus, R.id.bonusSaleTextSale)), 10_000, "the coupon's bonus");
        return bonus;
    }

    /** Waits for the app's profile to hold a coupon ending after more than min and at most max seconds from now. */
    private static void awaitCouponEndingIn(AppRun run, long min, long max) throws Exception {
        // The ProfileManager is read by reflection from the application's notificationSettings
        // field.
        ProfileManager profiles = ReflectionHelpers.getField(MainApplication.getAppInstance(), "notificationSettings");
        run.await(() -> {
            WelcomeCoupon c = profiles.getProfile() == null ? null : profiles.getProfile().getWelcomeCoupon();
            // Remaining seconds are valid_to minus the current time in seconds; a missing coupon
            // gives -1, which fails both windows used here (min 3600 and min 0).
            long left = c == null ? -1 : c.valid_to - System.currentTimeMillis() / 1000;
            return left > min && left <= max;
        }, 20_000, "the coupon in the app's profile");
    }

    private static CharSequence text(WelcomeBonusFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText();
    }

    private static String ticker(WelcomeBonusFragment f, int id) {
        // Each ticker is a nested layout; its digits sit in the child with id value, and its label
        // in ticker_title.
        View ticker = f.getView().findViewById(id);
        return ((TextView) ticker.findViewById(R.id.value)).getText().toString();
    }
}
