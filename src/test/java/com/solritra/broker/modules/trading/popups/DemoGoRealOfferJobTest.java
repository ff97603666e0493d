package com.solritra.broker.modules.trading.popups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solritra.broker.ViewIds;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.binary.DemoSuccessDialogFragment;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.AppStart;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The demo "go real" offer: a free-status user who traded on demo yesterday and opens a deal today has a two-day
 * streak, which shows the offer over the trade room; its button opens the cashier's deposit from the bonus banner.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class DemoGoRealOfferJobTest {
    private static final String EMAIL = "demo-offer@example.test";

    @Test
    public void aSecondDayOfDemoTradingOffersTheRealAccount() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // yesterday's visit, as the alert store keeps it after a demo deal
            long now = System.currentTimeMillis();
            trading.getSharedPreferences("preferences.alert", Context.MODE_PRIVATE).edit()
                    .putLong("LAST_DAY", now - now % TimeUnit.DAYS.toMillis(1) - TimeUnit.HOURS.toMillis(12)).putInt("DAYS_IN_ROW", 1).commit();

            TradeRoom.tapUntil(run, trading, ViewIds.create_deal_up, () -> offer(trading) != null && offer(trading).getView() != null, "the go-real offer");
            View offer = offer(trading).getView();
            assertEquals(trading.getString(R.string.youve_been_trading_with_a_demo_account_for_n_days_now, "3"),
                    ((TextView) offer.findViewById(R.id.alert_text_h1)).getText().toString());
            // the offer reads only what the app set (no placeholder lines) and its buttons have room
            assertEquals(Arrays.asList(trading.getString(R.string.excellent_result), trading.getString(R.string.start_earning_with_real_account_right_now),
                    ((TextView) offer.findViewById(R.id.alert_text_h1)).getText().toString(), "Continue on demo", "Create real account", "Not anymore"), AppStart.visibleTexts(offer));
            assertTrue(offer.findViewById(R.id.create_real_account_btn).getHeight() > 0);

            offer.findViewById(R.id.create_real_account_btn).performClick();
            Intent cashier = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("com.solritra.PAYMENT", cashier.getAction());
            assertEquals("bonus_banner", cashier.getStringExtra("open_from"));
        }
    }

    private static DemoSuccessDialogFragment offer(TradingActivity trading) {
        return (DemoSuccessDialogFragment) trading.getSupportFragmentManager().findFragmentByTag(DemoSuccessDialogFragment.class.getSimpleName());
    }
}
