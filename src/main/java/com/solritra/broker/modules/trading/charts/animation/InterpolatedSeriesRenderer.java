/*
 * Animates the newest point of a candle-close line series so it slides from the previous value to
 * the latest close instead of jumping. On each render call made while the inherited animation is
 * active, it compares the cache's last candle with the timestamp it last saw. A newer candle
 * starts a segment from the preceding candle, a changed close on the same candle restarts from the
 * current interpolated point, and an older timestamp rewinds the tracker. It then interpolates
 * time and value with the inherited fraction, writes them into the last slot of the render data
 * under its write lock when visible, and reports the point to listeners.
 */
package com.solritra.broker.modules.trading.charts.animation;

import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.modules.trading.charts.series.ChartSeriesListener;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.IAssetManager2D;

import java.util.concurrent.TimeUnit;

public class InterpolatedSeriesRenderer extends AnimatedSeriesRenderer {
    private static long secondMillis = TimeUnit.SECONDS.toMillis(1);
    /**
     * Close of the last candle seen; becomes the start value of the next segment when the series
     * has fewer than two points.
     */
    private double prevValue;

    /**
     * Creation time in milliseconds of the last candle seen; the candle branches compare against
     * it.
     */
    private long lastTime;
    private double startValue;
    private double endValue;
    private double startTime;
    private double endTime;
    /**
     * NaN until the first interpolation, so the same-candle branch keeps the old start instead of
     * copying an unset point.
     */
    private double interpolatedTime = Double.NaN;
    private double interpolatedValue = Double.NaN;

    public InterpolatedSeriesRenderer(ChartSeriesListener chartSeriesListener, CandleCache candleCache, String pairName, TimeFrame timeFrame, IAxis xAxis) {
        super(chartSeriesListener, candleCache, pairName, timeFrame, xAxis);
    }

    public void renderInterpolated(IAssetManager2D context, RenderPassState state) {
        if (!animating.get()) {
            return;
        }
        XyRenderPassData renderPassData = (XyRenderPassData) chart.getCurrentRenderPassData();

        // With fewer than two points nothing is drawn; only the segment bookkeeping is advanced
        // under the write lock so later calls have correct start values.
        if (renderPassData.pointsCount() < 2) {
            renderPassData.getLock().writeLock();
            final QuoteCandle lastCandle = candles.getLastCandle(symbol, timeFrame);
            if (lastCandle != null) {
                if (lastCandle.getCreatedAt().getTime() != lastTime) {
                    // interpolate new
                    startTime = lastTime;
                    startValue = prevValue;

                    endValue = lastCandle.getClose();
                    endTime = lastCandle.getCreatedAt().getTime();
                    lastTime = (long) endTime;
                    prevValue = endValue;
                    restartAnimation();
                }
            }
            renderPassData.getLock().writeUnlock();
            return;
        }

        final int pointCount = renderPassData.pointsCount();

        final QuoteCandle lastCandle = candles.getLastCandle(symbol, timeFrame);

        // The cache's last candle is older than the one tracked; stepping lastTime to one second
        // before it lets the next check treat it as new. Example: lastTime 60000, candle at 30000
        // gives 29000, and 30000 > 29000 starts a segment.
        if (lastCandle != null && lastTime > lastCandle.getCreatedAt().getTime()) {
            lastTime = lastCandle.getCreatedAt().getTime() - secondMillis;
        }

        if (lastCandle != null && lastCandle.getCreatedAt().getTime() > lastTime) {
            // new values pushed
            endTime = lastCandle.getCreatedAt().getTime();
            endValue = lastCandle.getClose();

            // The second-to-last candle gives the segment start, so this branch reads the candle
            // just before the newest one.
            QuoteCandle previousCandle = candles.getCandleAt(symbol, timeFrame,
                    candles.getCandleCount(symbol, timeFrame) - 2);

            startTime = previousCandle.getCreatedAt().getTime();

            startValue = previousCandle.getClose();

            lastTime = (long) endTime;
            prevValue = endValue;
            restartAnimation();
        } else if (lastCandle != null && lastCandle.getCreatedAt().getTime() == lastTime) {
            // update last value
            if (lastCandle.getClose() != endValue) {
                endValue = lastCandle.getClose();
                if (!Double.isNaN(interpolatedTime)) {
                    startTime = interpolatedTime;
                }

                if (!Double.isNaN(interpolatedValue)) {
                    startValue = interpolatedValue;
                }
                restartAnimation();
            }
        }


        // Example: startTime 1000, endTime 2000, startValue 1.10, endValue 1.20 at fraction 0.5
        // gives time 1500 and value 1.15.
        interpolatedTime = startTime + (endTime - startTime) * fraction;
        interpolatedValue = startValue + (endValue - startValue) * fraction;
        final boolean isVisible = isInVisibleRange(interpolatedTime);

        // Off-screen points leave the render data unchanged, but listeners are still told the
        // position along with its visibility.
        if (isVisible) {
            renderPassData.getLock().writeLock();

            // Both the data values and their pixel coordinates of the last point are replaced, so
            // the drawn line ends at the interpolated point.
            renderPassData.xValues.set(pointCount - 1, interpolatedTime);
            renderPassData.yValues.set(pointCount - 1, interpolatedValue);
            float xCoord = renderPassData.getXCoordinateCalculator().getCoordinate(interpolatedTime);
            renderPassData.xCoords.set(pointCount - 1, xCoord);
            float yCoord = renderPassData.getYCoordinateCalculator().getCoordinate(interpolatedValue);
            renderPassData.yCoords.set(pointCount - 1, yCoord);

            renderPassData.getLock().writeUnlock();
        }
        notifyListeners(interpolatedTime, interpolatedValue, isVisible);
    }
}
