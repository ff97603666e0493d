/*
 * Signs a user up, then checks the binary chart's annotations around one deal. The countdown ticks
 * in mm:ss form and matches the selected expiry. A click on create_deal_up puts a deal on the test
 * server, and a marker line appears at its open rate, ending where the expiry line starts. Both
 * the marker and the expiry line leave once the server expires the deal. The private helpers take
 * the first annotation of a type from the chart's list, and the countdown text is read from a
 * private field by reflection.
 */
package com.solritra.broker.modules.trading.charts.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.binary.charts.markers.DealOverlay;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.modules.trading.charts.annotations.CountdownAnnotation;
import com.solritra.broker.modules.trading.charts.annotations.IconLineAnnotation;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

/** The user's open deal on the binary chart: a marker line at its open rate from open to expiry, the countdown going down, the marker gone once settled. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class DealMarkersJobTest {
    /**
     * The same address signs up and looks up the server's last deal, so the two must match.
     */
    private static final String EMAIL = "markers@example.test";

    @Test
    public void anOpenDealIsMarkedWithACountdownAndLeavesWhenSettled() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp(EMAIL);
            // Runs the main looper 100 times with 50 ms sleeps, about 5 s of wall time, so work
            // that other threads post to it is handled before the waits begin.
            for (int i = 0; i < 100; i++) { Shadows.shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            run.await(() -> TradeRoom.ready(trading.findViewById(R.id.create_deal_up)), 30_000, "the call button");

            // The countdown the chart shows goes down with the clock.
            run.await(() -> !countdown(trading).isEmpty(), 30_000, "the countdown");
            String first = countdown(trading);
            // Waiting for a different value proves the countdown ticks; only after that is the
            // first value checked for two-digit minutes and seconds.
            run.await(() -> !countdown(trading).equals(first), 10_000, "the countdown ticking");
            assertTrue(first.matches("\\d\\d:\\d\\d"));
            // It shows the time left to buy into the selected expiry, one second short (the app's rule).
            String shown = countdown(trading);
            // Integer division drops the fraction. With the expiry 90.7 s ahead, left is 90 and
            // the rule expects 89, and a shown 01:29 parses to 1 * 60 + 29 = 89. The 2 s tolerance
            // covers the clock moving between the reads.
            long left = (band(trading).getDate().getTime() - System.currentTimeMillis()) / 1000;
            long secs = Long.parseLong(shown.substring(0, 2)) * 60 + Long.parseLong(shown.substring(3));
            assertEquals(Math.max(0, left - 1), secs, 2);
            assertEquals(null, marker(trading));

            trading.findViewById(R.id.create_deal_up).performClick();
            // The server's record is awaited first so that its open rate and ric can be compared
            // with the marker.
            run.await(() -> run.server.lastDeal(EMAIL) != null, 30_000, "the deal on the server");
            Map<String, Object> deal = run.server.lastDeal(EMAIL);
            run.await(() -> marker(trading) != null, 30_000, "the deal marker");
            IconLineAnnotation line = marker(trading);
            assertEquals(((Number) deal.get("open_rate")).doubleValue(), ((Number) line.getY1()).doubleValue(), 1e-9);
            assertTrue(((Date) line.getX2()).after((Date) line.getX1()));
            // The marker must run forward in time and end exactly where the expiry line starts.
            assertEquals(line.getX2(), expiryLine(trading).getX1());

            // A quote 1% above the open rate comes before the server expires deals. The wait needs
            // both the marker and the expiry line gone.
            run.server.pushQuote((String) deal.get("ric"), ((Number) deal.get("open_rate")).doubleValue() * 1.01);
            run.server.expireDeals();
            run.await(() -> marker(trading) == null && !has(trading, DealOverlay.ExpiryLineAnnotation.class), 30_000, "the marker leaving");
        }
    }

    /**
     * Each of these helpers returns the first match in the chart's annotation list, or null when
     * nothing matches.
     */
    private static IconLineAnnotation marker(TradingActivity trading) {
        for (Object a : TradeRoom.chart(trading).getAnnotations()) if (a instanceof IconLineAnnotation) return (IconLineAnnotation) a;
        return null;
    }

    private static DealOverlay.ExpiryLineAnnotation expiryLine(TradingActivity trading) {
        for (Object a : TradeRoom.chart(trading).getAnnotations()) if (a instanceof DealOverlay.ExpiryLineAnnotation) return (DealOverlay.ExpiryLineAnnotation) a;
        return null;
    }

    private static CountdownAnnotation band(TradingActivity trading) {
        for (Object a : TradeRoom.chart(trading).getAnnotations()) if (a instanceof CountdownAnnotation) return (CountdownAnnotation) a;
        return null;
    }

    private static boolean has(TradingActivity trading, Class<?> type) {
        for (Object a : TradeRoom.chart(trading).getAnnotations()) if (type.isInstance(a)) return true;
        return false;
    }

    /** The text the countdown annotation would draw (the stand-in chart library draws nothing). */
    private static String countdown(TradingActivity trading) {
        // Returns an empty string while the chart has no countdown annotation, so the wait above
        // keeps polling instead of failing. A renamed field fails the test through the
        // AssertionError.
        CountdownAnnotation a = band(trading);
        if (a == null) return "";
        try {
            Field f = CountdownAnnotation.class.getDeclaredField("timeText");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
