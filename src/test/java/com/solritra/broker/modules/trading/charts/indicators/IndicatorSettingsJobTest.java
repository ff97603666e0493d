/*
 * Signs a user up on a landscape screen and switches on the first indicator from the indicators
 * menu. The chart's average line must then match closes averaged over 10 candles, and over 20
 * after the period is changed in the settings dialog. The menu is opened by a touch sent through
 * the window, and the dialog is taken as Robolectric's latest dialog. The private helpers find the
 * price series and the average line among the chart's renderable series by the type of their data.
 */
package com.solritra.broker.modules.trading.charts.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.shawnlin.numberpicker.NumberPicker;
import com.solritra.broker.modules.trading.TradingActivity;
import com.solritra.broker.modules.trading.charts.TradeRoom;
import com.solritra.broker.start.AppRun;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.broker.views.Spinner;
import com.solritra.tournaments.R;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.OhlcDataSeries;
import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/** A Moving Average switched on from the indicators menu, then its period changed in its settings dialog: the chart's line follows. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w732dp-h412dp-land")
public class IndicatorSettingsJobTest {

    @Test
    public void theMovingAverageLineFollowsThePeriodSetInItsDialog() throws Exception {
        try (AppRun run = new AppRun()) {
            TradingActivity trading = run.signUp("indicators@example.test");
            // More than 40 candles leave room for a 20-candle window ending at the second-last
            // average point. The wait also needs the indicators tab manager's timer stopped.
            run.await(() -> prices(trading) != null && prices(trading).getCount() > 40
                    && !TradeRoom.presenter(trading).getIndicatorsManager().tabManager.isTimerRunning(), 30_000, "the chart");

            Spinner spinner = trading.findViewById(R.id.indicators_spinner);
            // A touch sent through the window rather than a click, so the spinner must be the view
            // the touch actually hits.
            TradeRoom.touch(spinner);
            ListView menu = (ListView) spinner.getRootMenuView();
            run.await(() -> menu.isShown() && menu.getChildCount() > 0, 30_000, "the indicators menu");
            assertTrue("the menu opens above the spinner, inside the window", TradeRoom.whole(menu));
            ((SwitchCompat) menu.getChildAt(0).findViewById(R.id.enabled_switch)).setChecked(true);   // Moving Average
            // A freshly enabled average uses 10 candles, and the dialog must also show 10 below.
            run.await(() -> averageMatches(trading, 10), 30_000, "a 10-candle average on the chart");

            assertTrue(TradeRoom.wordOn(spinner, "Indicators") && TradeRoom.wordOn(menu.getChildAt(0).findViewById(R.id.settings), "Settings"));
            menu.getChildAt(0).findViewById(R.id.settings).performClick();
            // Waits until the dialog is both the latest one and showing before reading its picker.
            run.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 30_000, "the settings dialog");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            NumberPicker period = dialog.findViewById(R.id.period_picker);
            assertEquals(10, period.getValue());
            period.setValue(20);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            run.await(() -> averageMatches(trading, 20), 30_000, "a 20-candle average on the chart");
        }
    }

    private static OhlcDataSeries<?, ?> prices(TradingActivity trading) {
        BaseRenderableSeries main = series(trading, OhlcDataSeries.class);
        return main == null ? null : (OhlcDataSeries<?, ?>) main.getDataSeries();
    }

    /**
     * Returns the first renderable series whose data is of the given type and holds points. It
     * returns null while the charts fragment is absent or no such series exists.
     */
    private static BaseRenderableSeries series(TradingActivity trading, Class<?> dataType) {
        if (TradeRoom.charts(trading) == null) return null;
        for (Object s : TradeRoom.chart(trading).getRenderableSeries()) {
            IDataSeries<?, ?> data = ((BaseRenderableSeries) s).getDataSeries();
            if (dataType.isInstance(data) && data.getCount() > 0) return (BaseRenderableSeries) s;
        }
        return null;
    }

    /** The line's second-last point is the mean of the closes of the candles up to that time (the last candle is still live). */
    private static boolean averageMatches(TradingActivity trading, int period) {
        BaseRenderableSeries line = series(trading, XyDataSeries.class);
        OhlcDataSeries<?, ?> prices = prices(trading);
        if (line == null || prices == null || line.getDataSeries().getCount() < 2) return false;
        XyDataSeries<?, ?> avg = (XyDataSeries<?, ?>) line.getDataSeries();
        // The second-last point is found among the candles by its date. A date not among them
        // gives -1, and so false.
        int k = avg.getCount() - 2;
        Date at = (Date) avg.getXValues().get(k);
        int i = prices.getXValues().indexOf(at);
        if (i < period - 1) return false;
        double sum = 0;
        // With period 3 and the matching candle at i = 5, the closes at indices 3, 4 and 5 are
        // summed, say 1 + 3 + 2 = 6. The point must then equal 6 / 3 = 2 within 1e-9.
        for (int j = i - period + 1; j <= i; j++) sum += ((Number) prices.getCloseValues().get(j)).doubleValue();
        return Math.abs(sum / period - ((Number) avg.getYValues().get(k)).doubleValue()) < 1e-9;
    }
}
