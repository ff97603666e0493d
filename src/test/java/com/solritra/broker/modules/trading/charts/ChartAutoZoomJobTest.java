package com.solritra.broker.modules.trading.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.tournaments.R;
import com.ixvevio.data.model.IRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** Pinching the chart: with auto zoom the time frame follows the zoom; with the switch off the zoom stays within 15..70 candles. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class ChartAutoZoomJobTest {

    @Test
    public void pinchingStepsTheFrameOnlyWithAutoOn() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("zoom@example.test");
            run.await(() -> TradeRoom.charts(trading) != null && TradeRoom.presenter(trading).getCurrentAsset() != null, 30_000, "the chart");
            assertEquals(TimeFrame.ONE_SECOND, TradeRoom.presenter(trading).getTimeFrame());
            run.awaitTicking(() -> Math.abs(candles(trading) - 67) < 0.5, "67 one-second candles in view");
            View chart = TradeRoom.chart(trading);
            System.out.println("chart " + chart.getWidth() + "x" + chart.getHeight() + " candles " + candles(trading));

            // Auto on (default): fingers moving together show more than 70 candles, so the frame steps up.
            pinch(chart, 0.95f, 0.45f);
            System.out.println("after pinch " + TradeRoom.presenter(trading).getTimeFrame() + " candles " + candles(trading));
            assertEquals(TimeFrame.FIVE_SECONDS, TradeRoom.presenter(trading).getTimeFrame());
            assertEquals("5" + trading.getString(R.string.s), ((TextView) trading.findViewById(R.id.time_frame_text)).getText().toString());
            run.awaitTicking(() -> Math.abs(candles(trading) - 67) < 0.5, "67 five-second candles in view");

            // The auto switch in the time frame list turns it off.
            trading.findViewById(R.id.timeframe_spinner).performClick();
            ListView frames = trading.findViewById(R.id.time_frame_list_view);
            run.awaitTicking(() -> frames.isShown() && frames.findViewById(R.id.switch_auto_time_frame) != null, "the auto switch");
            frames.findViewById(R.id.switch_auto_time_frame).performClick();
            assertFalse(TradeRoom.presenter(trading).isSettingEnabled());
            trading.findViewById(R.id.timeframe_spinner).performClick();

            // Auto off: zooming out stops near 70 candles, zooming in near 15, and the frame stays.
            pinch(chart, 0.95f, 0.45f);
            double out = candles(trading);
            for (int i = 0; i < 3; i++) pinch(chart, 0.45f, 0.95f);
            double in = candles(trading);
            System.out.println("auto off out " + out + " in " + in);
            assertTrue("zoomed out to " + out, out > 69 && out < 76);
            assertTrue("zoomed in to " + in, in > 13 && in < 16);
            assertEquals(TimeFrame.FIVE_SECONDS, TradeRoom.presenter(trading).getTimeFrame());
            assertEquals("5" + trading.getString(R.string.s), ((TextView) trading.findViewById(R.id.time_frame_text)).getText().toString());
        }
    }

    /** Candles of the current frame in the chart's visible time range. */
    private static double candles(TradingActivity trading) {
        IRange<?> range = TradeRoom.chart(trading).xAxis.getVisibleRange();
        return (range.getMaxAsDouble() - range.getMinAsDouble()) / TradeRoom.presenter(trading).getTimeFrame().toMillis();
    }

    /** Two fingers on the chart's diagonal, moving in ten steps from one fraction of the diagonal apart to another. */
    private static void pinch(View chart, float from, float to) {
        long down = SystemClock.uptimeMillis();
        touch(chart, down, 0, MotionEvent.ACTION_DOWN, from, 1);
        touch(chart, down, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2);
        for (int i = 1; i <= 10; i++) touch(chart, down, 20 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, 2);
        touch(chart, down, 220, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2);
        touch(chart, down, 220, MotionEvent.ACTION_UP, to, 1);
    }

    private static void touch(View chart, long down, long after, int action, float apart, int fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            float side = i == 0 ? -apart / 2 : apart / 2;
            coords[i].x = chart.getWidth() * (0.5f + side);
            coords[i].y = chart.getHeight() * (0.5f + side);
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        MotionEvent e = MotionEvent.obtain(down, down + after, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        chart.dispatchTouchEvent(e);
        e.recycle();
    }
}
