/*
 * Animates the close of the newest bar in an OHLC series toward the latest cached candle for
 * symbol and timeFrame. Each render compares that candle with anchorCandle, the last new candle
 * seen, and with currentCandle. This finds a new candle or a tick that changed the open one, and
 * then restarts the animation from prevCandle. The close interpolated by fraction goes into the
 * last render point, and into its high or low when the candle's extreme sits there. It is mirrored
 * into buildingCandle so a later tick starts from what is on screen.
 */
package com.solritra.broker.modules.trading.charts.animation;

import com.solritra.broker.candles.CandleCache;
import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.data.types.TimeFrame;
import com.solritra.broker.modules.trading.charts.series.ChartSeriesListener;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.drawing.common.IAssetManager2D;

import java.util.Date;

public class BarRenderer extends AnimatedSeriesRenderer {

    private QuoteCandle prevCandle;
    private QuoteCandle currentCandle;
    private QuoteCandle anchorCandle;
    /**
     * Holds the values last drawn; only its close, high and low are written.
     */
    private QuoteCandle buildingCandle;

    public BarRenderer(ChartSeriesListener chartProvider, CandleCache candles,
                       String symbol, TimeFrame timeFrame, IAxis axis) {
        super(chartProvider, candles, symbol, timeFrame, axis);
        animator.setDuration(200L);
        prevCandle = new QuoteCandle(new Date(), 0, 0, 0, 0);
        currentCandle = new QuoteCandle(new Date(), 0, 0, 0, 0);
        // Dated 1000 ms after the epoch, so the first cached candle counts as newer and starts the
        // first animation.
        anchorCandle = new QuoteCandle(new Date(1000), 0, 0, 0, 0);
        buildingCandle = new QuoteCandle(new Date(), 0, 0, 0, 0);
    }

    /**
     * t of 0 gives a, 1 gives b; a 1.10, b 1.20, t 0.5 gives 1.15.
     */
    private double lerp(double a, double b, float t) {
        return a + (b - a) * t;
    }

    public void render(IAssetManager2D context, RenderPassState renderPassState) {
        OhlcRenderPassData data = (OhlcRenderPassData)chart.getCurrentRenderPassData();
        // Fewer than two points: nothing is drawn, but a newer candle is still taken as the
        // target, starting from the old anchor.
        if(data.pointsCount() < 2) {
            data.getLock().writeLock();
            QuoteCandle lastCandle = candles.getLastCandle(symbol, timeFrame);
            if (lastCandle != null && lastCandle.getCreatedAt().getTime() > anchorCandle.getCreatedAt().getTime()) {
                prevCandle = anchorCandle;
                currentCandle = new QuoteCandle(lastCandle);
                anchorCandle = new QuoteCandle(currentCandle);
                restartAnimation();
            }
            data.getLock().writeUnlock();
            return;
        } else if(data.pointsCount() == 2) {
            data.getLock().writeLock();
            data.clear();
            data.getLock().writeUnlock();
            return;
        }

        // The last point is the bar being animated.
        int index = data.pointsCount() -1;

        QuoteCandle lastCandle = candles.getLastCandle(symbol, timeFrame);
        // New candle: animate from the cached candle at count minus 2; if that lookup gives null,
        // the old prevCandle stays.
        if (lastCandle != null && lastCandle.getCreatedAt().getTime() > anchorCandle.getCreatedAt().getTime()) {
            currentCandle = new QuoteCandle(lastCandle);
            QuoteCandle candle = candles.getCandleAt(symbol, timeFrame, candles.getCandleCount(symbol, timeFrame) - 2);
            if (candle != null) {
                prevCandle = new QuoteCandle(candle);
            }
            anchorCandle = new QuoteCandle(currentCandle);
            restartAnimation();
        } else if (lastCandle != null && !lastCandle.hasSameOhlc(currentCandle)) {
            currentCandle = new QuoteCandle(lastCandle);
            prevCandle = new QuoteCandle(buildingCandle);
            restartAnimation();
        }

        // prevCandle close 1.10, currentCandle close 1.20 and fraction 0.25 give 1.125.
        double close = lerp(prevCandle.getClose(), currentCandle.getClose(), fraction);
        this.buildingCandle.setClose(close);

        // Creation time in milliseconds, checked against the visible range.
        double timestamp = currentCandle.getCreatedAt().getTime();
        boolean visible = isInVisibleRange(timestamp);
        if(visible) {
            float y = data.getYCoordinateCalculator().getCoordinate(close);
            double value = close;

            QuoteCandle.TrendDirection prevDirection = prevCandle.getDirection();
            QuoteCandle.TrendDirection currentDirection = currentCandle.getDirection();

            data.getLock().writeLock();
            //close
            data.closeValues.set(index, value);
            data.closeCoords.set(index, y);


            // Direction unchanged: when the close is the candle's high or low, that extreme takes
            // the animated close too.
            if(prevDirection == currentDirection) {
                if(Double.compare(currentCandle.getClose(), currentCandle.getHigh()) == 0) {
                    data.highValues.set(index, value);
                    data.highCoords.set(index, y);
                    buildingCandle.setHigh(value);
                }

                if(Double.compare(currentCandle.getClose(), currentCandle.getLow()) == 0) {
                    data.lowValues.set(index, value);
                    data.lowCoords.set(index, y);
                    buildingCandle.setLow(value);
                }

            } else {
                // Direction changed: the close for a bear candle, otherwise the open, is matched
                // against high and low; Double.equals compares exact values as Double.compare
                // does.
                Double openOrClose = currentDirection == QuoteCandle.TrendDirection.Bear ? (currentCandle.getClose()) : currentCandle.getOpen();
                if(openOrClose.equals(currentCandle.getHigh())) {
                    data.highValues.set(index, value);
                    data.highCoords.set(index, y);
                    buildingCandle.setHigh(value);
                }

                if(openOrClose.equals(currentCandle.getLow())) {
                    data.lowValues.set(index, value);
                    data.lowCoords.set(index, y);
                    buildingCandle.setLow(value);
                }
            }

            data.getLock().writeUnlock();
            this.chart.invalidateElement();
        }

        // Listeners hear of every full pass with the visibility flag, even when nothing was
        // written.
        notifyListeners(timestamp, close, visible);
    }
}
