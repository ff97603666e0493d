/*
 * Builds four indicators directly on one IndicatorsManager and the application's candle cache.
 * Each is fed a few one-minute candles, and every point of its lines is checked against values
 * worked by hand. The cache and manager are set once in the single test method and shared by the
 * four checks, which run in the listed order, each on an indicator of its own.
 */
package com.solritra.broker.modules.trading.charts.indicators;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;
import com.solritra.broker.MainApplication;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.binary.charts.ChartsBinFragmentPresenter;
import com.solritra.broker.modules.trading.charts.indicators.alligator.AlligatorIndicator;
import com.solritra.broker.modules.trading.charts.indicators.bollinger.BollingerBandsIndicator;
import com.solritra.broker.modules.trading.charts.indicators.movingaverage.MovingAverageIndicator;
import com.solritra.broker.modules.trading.charts.indicators.parabolic.ParabolicIndicator;
import com.solritra.broker.start.PlayServicesDevice;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Indicator values for small known one-minute series, the indicators built as IndicatorsManager builds them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class IndicatorsTest {
    /**
     * Candle minute m falls at T0 + m * 60 000 ms, which assertLine also uses for its expected x
     * values.
     */
    private static final long T0 = 1_699_999_200_000L;
    private static final TimeFrame MINUTE = TimeFrame.ONE_MINUTE;
    private Context app;
    private CandleCache candles;
    private IndicatorsManager manager;

    /** One test: the app can be booted once per process (its engagement SDK refuses a second start). */
    @Test
    public void indicatorLinesMatchHandComputedValues() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The candle cache is read by reflection from a private field of the application and must
        // be a CandleCache, or the cast fails.
        Field cache = MainApplication.class.getDeclaredField("apiClient");
        cache.setAccessible(true);
        candles = (CandleCache) cache.get(app);
        manager = new IndicatorsManager(app, new ChartsBinFragmentPresenter(), candles);

        movingAverageOfClosesWithLiveUpdatesOfTheLastCandle();
        alligatorLinesAreShiftedMovingAveragesOfTheMedianPrice();
        bollingerBandsLieTwoDeviationsAroundTheAverage();
        parabolicSarFollowsTheTrendAndFlipsToTheExtremeOnAReversal();
    }

    private static QuoteCandle candle(int minute, double open, double high, double low, double close) {
        return new QuoteCandle(new Date(T0 + minute * 60_000L), open, high, low, close);
    }

    /** The line holds the given values at consecutive minutes from firstMinute. */
    @SuppressWarnings("unchecked")
    private static void assertLine(XyRenderableSeriesBase line, int firstMinute, double... values) {
        // The point count must match exactly and each x must fall on the next whole minute, so a
        // missing or extra point fails the test.
        XyDataSeries<Date, Double> data = (XyDataSeries<Date, Double>) line.getDataSeries();
        assertEquals(values.length, data.getCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals("x of point " + i, T0 + (firstMinute + i) * 60_000L, data.getXValues().get(i).getTime());
            assertEquals("y of point " + i, values[i], data.getYValues().get(i), 1e-6);
        }
    }

    private void movingAverageOfClosesWithLiveUpdatesOfTheLastCandle() {
        MovingAverageIndicator ma = new MovingAverageIndicator(manager, 0, "ma", ChartIndicator.Companion.getColor(app, 0), candles,
                "EURUSD", MINUTE, MovingAverageIndicator.PriceType.CLOSE, 10, 0, false);
        ma.setPeriod(3);
        ma.appendQuotes(Arrays.asList(candle(0, 0, 9, 0, 1), candle(1, 0, 9, 0, 3), candle(2, 0, 9, 0, 2),
                candle(3, 0, 9, 0, 6), candle(4, 0, 9, 0, 4)));
        // Closes are 1, 3, 2, 6, 4 with period 3. That gives (1 + 3 + 2) / 3 = 2 at minute 2, (3 +
        // 2 + 6) / 3 = 11/3 at minute 3 and (2 + 6 + 4) / 3 = 4 at minute 4.
        assertLine(ma.getRenderableSeries().get(0), 2, 2, 11 / 3.0, 4);

        ma.setQuotes(Arrays.asList(candle(4, 0, 9, 0, 7))); // the forming candle moves
        ma.setQuotes(Arrays.asList(candle(5, 0, 9, 0, 8))); // the next one opens
        // Minute 4 was replaced, not added: (2 + 6 + 7) / 3 = 5. Minute 5 was appended: (6 + 7 +
        // 8) / 3 = 7.
        assertLine(ma.getRenderableSeries().get(0), 2, 2, 11 / 3.0, 5, 7);
    }

    private void alligatorLinesAreShiftedMovingAveragesOfTheMedianPrice() {
        AlligatorIndicator alligator = new AlligatorIndicator(manager, app, 1, candles, "EURUSD", MINUTE);
        List<QuoteCandle> series = new ArrayList<>();
        for (int i = 0; i <= 12; i++) series.add(candle(i, 50, 2 * i + 2, 2 * i, 50)); // median 2i+1
        alligator.appendQuotes(series);
        // jaw 13 bars shifted 8, teeth 8 shifted 5, lips 5 shifted 3
        assertLine(alligator.getJawIndicator().getRenderableSeries().get(0), 20, 13);
        // Teeth: the first 8-candle mean, of the medians 1 to 15, is 8 at minute 7, shifted 5 to
        // minute 12; each later minute adds 2.
        assertLine(alligator.getTeethIndicator().getRenderableSeries().get(0), 12, 8, 10, 12, 14, 16, 18);
        // Lips: the mean of 1, 3, 5, 7, 9 is 5 at minute 4, shifted 3 to minute 7, and it rises by
        // 2 up to 21.
        assertLine(alligator.getLipsIndicator().getRenderableSeries().get(0), 7, 5, 7, 9, 11, 13, 15, 17, 19, 21);
        // analytics report the alligator under its own name, not the moving average's
        assertEquals("alligator", alligator.getIndicatorName());
    }

    private void bollingerBandsLieTwoDeviationsAroundTheAverage() {
        BollingerBandsIndicator bands = new BollingerBandsIndicator(manager, app, 2, "bb", candles, "EURUSD", MINUTE);
        bands.setPeriod(2);
        List<QuoteCandle> series = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Medians alternate 0, 4, 0, 4, 0, so every two-candle mean is 2 and each candle lies
            // 2 away from it.
            double median = i % 2 == 0 ? 0 : 4;
            series.add(candle(i, 9, median + 1, median - 1, 9));
        }
        bands.appendQuotes(series);
        List<XyRenderableSeriesBase> lines = bands.getRenderableSeries(); // middle, upper, lower
        // The middle line starts at minute 1 with four points, and the bands start a minute later
        // with three. The bands lie at 2 + 2 * 2 = 6 above and 2 - 4 = -2 below.
        assertLine(lines.get(0), 1, 2, 2, 2, 2);
        assertLine(lines.get(1), 2, 6, 6, 6); // 2 + 2 * rms(2, 2)
        assertLine(lines.get(2), 2, -2, -2, -2);
    }

    private void parabolicSarFollowsTheTrendAndFlipsToTheExtremeOnAReversal() {
        ParabolicIndicator sar = new ParabolicIndicator(manager, app, candles, "parabolic", 3, "EURUSD", MINUTE);
        sar.appendQuotes(Arrays.asList(candle(0, 10, 12, 9, 11), candle(1, 11, 13, 10, 12), candle(2, 12, 14, 11, 13),
                candle(3, 13, 15, 12, 14), candle(4, 14, 16, 13, 15), candle(5, 15, 15.5, 8, 9), candle(6, 9, 10, 7, 8)));
        // rising: SAR += AF * (highest high - SAR), AF 0.02 up by 0.02 on each new high; the low of 8 breaks it,
        // SAR jumps to the highest high 16 and falls towards the lowest low 8 with AF 0.02 again
        assertLine(sar.getRenderableSeries().get(0), 0, 9, 9.08, 9.2768, 9.620192, 16, 15.84);
    }
}
