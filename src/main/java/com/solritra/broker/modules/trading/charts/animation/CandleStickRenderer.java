/*
 * Animates the close of the newest candlestick toward the latest cached candle for symbol and
 * timeFrame. A render spots a new candle by a creation time later than anchorCandle, and a tick on
 * the open candle by OHLC values that differ from currentCandle. Either one restarts the animation
 * from prevCandle. The close, interpolated by fraction, is written into the last render point,
 * with its high or low when the candle's extreme lies at the close. buildingCandle keeps what was
 * drawn so the next tick can start there.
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

public class CandleStickRenderer extends AnimatedSeriesRenderer {
    private QuoteCandle prevCandle;
    private QuoteCandle currentCandle;
    private QuoteCandle anchorCandle;
    /**
     * The values last drawn; close, high and low are updated during render.
     */
    private QuoteCandle buildingCandle;

    public CandleStickRenderer(ChartSeriesListener chartProvider, CandleCache candleCache,
                               String symbol, TimeFrame timeFrame, IAxis axis) {
        super(chartProvider, candleCache, symbol, timeFrame, axis);
        animator.setDuration(200L);
        prevCandle = new QuoteCandle(new Date(), 0, 0, 0, 0);
        currentCandle = new QuoteCandle(new Date(), 0, 0, 0, 0);
        // 1000 ms after the epoch, so any cached candle created later starts the first animation.
        anchorCandle = new QuoteCandle(new Date(1000), 0, 0, 0, 0);
        buildingCandle = new QuoteCandle(new Date(), 0, 0, 0, 0);
    }

    /**
     * Linear blend: t 0 returns a, t 1 returns b, and 2.0 to 4.0 at t 0.5 returns 3.0.
     */
    private double lerp(double a, double b, float t) {
        return a + (b - a) * t;
    }

    public void render(IAssetManager2D context, RenderPassState renderPassState) {

        OhlcRenderPassData data = (OhlcRenderPassData) chart.getCurrentRenderPassData();
        // Under two points nothing is drawn; a newer candle still becomes the target, animated
        // from the old anchor.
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

        QuoteCandle lastCandle = candles.getLastCandle(symbol, timeFrame);
        // New candle: start from the cached candle at count minus 2, or keep prevCandle when that
        // is null, and make the new candle the anchor.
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

        // Example: closes 1.10 and 1.20 at fraction 0.5 give 1.15.
        double close = lerp(prevCandle.getClose(), currentCandle.getClose(), fraction);
        this.buildingCandle.setClose(close);


        double timestamp = currentCandle.getCreatedAt().getTime();
        boolean visible = isInVisibleRange(timestamp);
        if(visible) {

            // The coordinate and the index of the last point are read under the same write lock
            // that guards the writes.
            data.getLock().writeLock();
            float y = data.getYCoordinateCalculator().getCoordinate(close);
            double value = close;
            int index = data.pointsCount() - 1;
            //close
            data.closeValues.set(index, value);
            data.closeCoords.set(index, y);

            QuoteCandle.TrendDirection prevDirection = prevCandle.getDirection();
            QuoteCandle.TrendDirection currentDirection = currentCandle.getDirection();

            // Same direction as prevCandle: a close that equals the high or the low carries that
            // extreme along with it.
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
                // Direction changed: the close for bear, else the open, is tested against high and
                // low with exact Double.equals.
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

        // Called every full pass, visible or not, with the animated close.
        notifyListeners(timestamp, close, visible );
    }
}
