package com.solritra.broker.modules.trading.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import java.time.Duration;

/**
 * Pinching the chart: with auto zoom the time frame follows the zoom; with the switch off the zoom stays within 15..70 candles.
 * Landscape phone size: in the default 320dp portrait screen the trade room's side panels leave the chart 8 px.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class ChartAutoZoomJobTest {

    @Test
    public void pinchingStepsTheFrameOnlyWithAutoOn() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("zoom@example.test");
            run.await(() -> TradeRoom.charts(trading) != null && TradeRoom.presenter(trading).getCurrentAsset() != null, 30_000, "the chart");
            assertEquals(TimeFrame.ONE_SECOND, TradeRoom.presenter(trading).getTimeFrame());
            run.awaitTicking(() -> Math.abs(candles(trading) - 67) < 0.5, "67 one-second candles in view");
            View chart = TradeRoom.chart(trading);

            // Auto on (default): fingers moving together show more than 70 candles, so the frame steps up one.
            pinch(chart, 0.95f, 0.85f, 0.75f, 0.70f);
            assertEquals(TimeFrame.FIVE_SECONDS, TradeRoom.presenter(trading).getTimeFrame());
            assertEquals("5" + trading.getString(R.string.s), ((TextView) trading.findViewById(R.id.time_frame_text)).getText().toString());
            run.awaitTicking(() -> Math.abs(candles(trading) - 67) < 0.5, "67 five-second candles in view");

            // The auto switch in the time frame list turns it off.
            trading.findViewById(R.id.timeframe_spinner).performClick();
            ListView frames = trading.findViewById(R.id.time_frame_list_view);
            run.awaitTicking(() -> frames.isShown() && frames.findViewById(R.id.switch_auto_time_frame) != null, "the auto switch");
            int autoRow = frames.getCount() - 1;   // a tap on the auto row beside its switch changes nothing
            frames.performItemClick(frames.getAdapter().getView(autoRow, null, frames), autoRow, autoRow);
            assertTrue(TradeRoom.presenter(trading).isChartAutoZoom());
            frames.findViewById(R.id.switch_auto_time_frame).performClick();
            assertFalse(TradeRoom.presenter(trading).isChartAutoZoom());
            trading.findViewById(R.id.timeframe_spinner).performClick();

            // Auto off: zooming out stops past 70 candles, zooming in past 15 (each step is checked before it is made), frame kept.
            pinch(chart, 0.95f, 0.85f, 0.75f, 0.65f, 0.55f);
            double out = candles(trading);
            for (int i = 0; i < 3; i++) pinch(chart, 0.45f, 0.55f, 0.65f, 0.75f, 0.85f, 0.95f);
            double in = candles(trading);
            assertTrue("zoomed out to " + out, out > 70 && out < 80);
            assertTrue("zoomed in to " + in, in > 12 && in < 16);
            assertEquals(TimeFrame.FIVE_SECONDS, TradeRoom.presenter(trading).getTimeFrame());
            assertEquals("5" + trading.getString(R.string.s), ((TextView) trading.findViewById(R.id.time_frame_text)).getText().toString());
        }
    }

    /** Candles of the current frame in the chart's visible time range. */
    private static double candles(TradingActivity trading) {
        IRange<?> range = TradeRoom.chart(trading).xAxis.getVisibleRange();
        return (range.getMaxAsDouble() - range.getMinAsDouble()) / TradeRoom.presenter(trading).getTimeFrame().toMillis();
    }

    /** Two fingers on the chart's diagonal, put down apart[0] of the diagonal apart, then moved to each next fraction, 20 ms an event. */
    private static void pinch(View chart, float... apart) {
        long down = SystemClock.uptimeMillis();
        int last = apart.length - 1, second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(chart, down, MotionEvent.ACTION_DOWN, apart[0], 1);
        touch(chart, down, MotionEvent.ACTION_POINTER_DOWN | second, apart[0], 2);
        for (int i = 1; i <= last; i++) touch(chart, down, MotionEvent.ACTION_MOVE, apart[i], 2);
        touch(chart, down, MotionEvent.ACTION_POINTER_UP | second, apart[last], 2);
        touch(chart, down, MotionEvent.ACTION_UP, apart[last], 1);
    }

    /** Sends one event as the touch screen does, then lets the main looper run 20 ms as it does between events. */
    private static void touch(View chart, long down, int action, float apart, int fingers) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            float side = i == 0 ? -apart / 2 : apart / 2;
            coords[i].x = chart.getWidth() * (0.5f + side);   // on the diagonal, so both spans change: with auto off
            coords[i].y = chart.getHeight() * (0.5f + side);  // the app zooms in only when x and y both shrink
        }
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fingers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        chart.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
