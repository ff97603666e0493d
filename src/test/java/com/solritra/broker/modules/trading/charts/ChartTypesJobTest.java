/*
 * Switches the price chart between mountain, candles and bars, and between time frames, in a
 * landscape phone-sized activity. After each switch it waits for the chart's first renderable
 * series to have the expected class and enough points. It then checks the presenter's time frame
 * and the gap between the first two candles the chart holds. The chart type is picked straight
 * through the spinner's root menu list. A time frame is picked either from the list or by a touch
 * on its button, and pickFrame also checks where the list appears and its row colour. The
 * mainSeries, candles and spacing helpers return null or 0 while the chart is still empty, so the
 * await conditions can be polled before any data arrives.
 */
package com.solritra.broker.modules.trading.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.series.CandlestickChartSeries;
import com.solritra.broker.modules.trading.charts.series.MountainChartSeries;
import com.solritra.broker.modules.trading.charts.series.OhlcChartSeries;
import com.solritra.broker.modules.v2.support.Rows;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;
import com.ixvevio.charting.model.dataSeries.OhlcDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Date;

/** The price chart as mountain, candles or bars in the chosen time frame: each switch hands the chart the server's candles of that frame. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class ChartTypesJobTest {

    @Test
    public void candlesBarsAndMountainFollowTheChosenFrame() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("charts@example.test");
            // Every part of the condition must hold together, so the check fails until the chart,
            // the asset and at least one data point all exist.
            run.await(() -> TradeRoom.charts(trading) != null && TradeRoom.presenter(trading).getCurrentAsset() != null
                    && mainSeries(trading) != null && candles(trading) > 0, 30_000, "the first chart");
            assertTrue(mainSeries(trading) instanceof MountainChartSeries);
            assertEquals("the closed time frame reads dark on its pink art", trading.getColor(R.color.colorDeepSpace), ((TextView) trading.findViewById(R.id.time_frame_text)).getCurrentTextColor());

            assertTrue(TradeRoom.wordOn(trading.findViewById(R.id.charts_spinner), "Chart type"));
            TradeRoom.touch(trading.findViewById(R.id.charts_spinner));
            assertTrue("the chart type menu opens above the spinner, inside the window", TradeRoom.whole(((com.solritra.broker.views.Spinner) trading.findViewById(R.id.charts_spinner)).getRootMenuView()));
            // Candles have no one-second frame: they open in five seconds.
            pickChartType(trading, 1);
            // More than one candle is needed because spacing reads the x values at index 0 and
            // index 1.
            run.await(() -> mainSeries(trading) instanceof CandlestickChartSeries && candles(trading) > 1, 30_000, "the candles");
            assertEquals(TimeFrame.FIVE_SECONDS, TradeRoom.presenter(trading).getTimeFrame());
            // Five-second candles lie 5,000 ms apart.
            assertEquals(5_000, spacing(trading));

            // One minute from the time frame list.
            trading.findViewById(R.id.timeframe_spinner).performClick();
            ListView frames = trading.findViewById(R.id.time_frame_list_view);
            // Row 2 of the list is the one that yields ONE_MINUTE, as the await checks.
            frames.performItemClick(frames.getAdapter().getView(2, null, frames), 2, 2);
            run.await(() -> TradeRoom.presenter(trading).getTimeFrame() == TimeFrame.ONE_MINUTE && candles(trading) > 1, 30_000, "one-minute candles");
            // One-minute candles lie 60 × 1,000 = 60,000 ms apart.
            assertEquals(60_000, spacing(trading));
            assertEquals("1" + trading.getString(R.string.m), ((TextView) trading.findViewById(R.id.time_frame_text)).getText().toString());

            // Bars keep the frame; the mountain goes back to the frame it is given.
            pickChartType(trading, 2);
            run.await(() -> mainSeries(trading) instanceof OhlcChartSeries && candles(trading) > 1, 30_000, "the bars");
            // Bars keep the one-minute frame, so the gap stays 60,000 ms.
            assertEquals(60_000, spacing(trading));
            pickChartType(trading, 0);
            run.await(() -> mainSeries(trading) instanceof MountainChartSeries && candles(trading) > 1, 30_000, "the mountain");
            // The mountain keeps the one-minute frame it was handed instead of going back to one
            // second.
            assertEquals(TimeFrame.ONE_MINUTE, TradeRoom.presenter(trading).getTimeFrame());
            assertEquals(ChartType.MOUNTAIN, TradeRoom.presenter(trading).getChartType());

            // By a finger: 15s, then 5m from the list.
            pickFrame(trading, "15" + trading.getString(R.string.s));
            assertEquals(TimeFrame.FIFTEEN_SECONDS, TradeRoom.presenter(trading).getTimeFrame());
            pickFrame(trading, "5" + trading.getString(R.string.m));
            // Picking by touch changes the presenter's frame as well as the button's text.
            assertEquals(TimeFrame.FIVE_MINUTES, TradeRoom.presenter(trading).getTimeFrame());
            assertEquals("5" + trading.getString(R.string.m), ((TextView) trading.findViewById(R.id.time_frame_text)).getText().toString());
        }
    }

    /** Picks a row of the chart type menu (0 lines, 1 candles, 2 bars) as a tap does. */
    private static void pickChartType(TradingActivity trading, int row) {
        // The custom Spinner's root menu view is cast to the ListView that holds the chart types.
        ListView menu = (ListView) ((com.solritra.broker.views.Spinner) trading.findViewById(R.id.charts_spinner)).getRootMenuView();
        // The row's own adapter view is passed, with the row number used as both position and id.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
    }

    /** Opens the time frame list by a finger on its button (the list shows whole beside it, clear of Chart type, its rows white on navy) and taps the row reading label. */
    private static void pickFrame(TradingActivity trading, String label) {
        View button = trading.findViewById(R.id.timeframe_spinner);
        TradeRoom.touch(button);
        // The looper runs for 100 ms so the list is shown and laid out before its location is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView frames = trading.findViewById(R.id.time_frame_list_view);
        int[] list = new int[2], at = new int[2];
        frames.getLocationInWindow(list);
        button.getLocationInWindow(at);
        // The list's left edge must meet the button's right edge, start above the button's top and
        // end at or below its bottom.
        assertTrue("the list opens beside its button", TradeRoom.whole(frames) && list[0] == at[0] + button.getWidth()
                && list[1] < at[1] && list[1] + frames.getHeight() >= at[1] + button.getHeight());
        // Rows.text looks up the TextView in the list whose text equals label.
        TextView row = Rows.text(frames, label);
        assertEquals("its rows read white on the navy list", Color.WHITE, row.getCurrentTextColor());
        TradeRoom.touch(row);
        // The looper runs for 200 ms so the pick takes effect before the caller checks the frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static BaseRenderableSeries mainSeries(TradingActivity trading) {
        TradingChartBase chart = TradeRoom.chart(trading);
        // Returns null while there is no chart or no series yet, so the await conditions give
        // false and do not throw.
        return chart == null || chart.getRenderableSeries().isEmpty() ? null : (BaseRenderableSeries) chart.getRenderableSeries().get(0);
    }

    private static int candles(TradingActivity trading) {
        BaseRenderableSeries s = mainSeries(trading);
        // An absent series or data series counts as 0 candles.
        return s == null || s.getDataSeries() == null ? 0 : s.getDataSeries().getCount();
    }

    /** Milliseconds between the first two candles the chart holds. */
    private static long spacing(TradingActivity trading) {
        OhlcDataSeries<?, ?> data = (OhlcDataSeries<?, ?>) mainSeries(trading).getDataSeries();
        // The x values are Dates, so the gap is the difference of their millisecond times.
        return ((Date) data.getXValues().get(1)).getTime() - ((Date) data.getXValues().get(0)).getTime();
    }
}
