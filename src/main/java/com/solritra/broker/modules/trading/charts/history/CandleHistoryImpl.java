/*
 * Applies CandleHistory's operations to the frame's OHLC series using QuoteCandle. It updates the
 * oldest and newest markers when candles are added at either end. The prepend and append methods
 * also set the other marker when the frame was empty. Index-based insert and update change only
 * the series.
 */
package com.solritra.broker.modules.trading.charts.history;

import com.solritra.broker.candles.QuoteCandle;
import com.solritra.broker.data.types.TimeFrame;
import com.ixvevio.charting.model.dataSeries.OhlcDataSeries;

import java.util.Date;

public class CandleHistoryImpl extends CandleHistoryBase {
    @Override
    public void prependCandle(QuoteCandle candle, TimeFrame frame)
            throws UnsupportedOperationException {
        OhlcDataSeries<Date, Double> series = this.getSeries(frame);

        // A new QuoteCandle is built from the fields, and that copy is what the oldest marker
        // stores.
        QuoteCandle c = new QuoteCandle(candle.getCreatedAt(), candle.getOpen(), candle.getHigh(), candle.getLow(), candle.getClose());

        this.setOldest(frame, c);

        series.insert(0, c.getCreatedAt(), c.getOpen(), c.getHigh(), c.getLow(), c.getClose());

        // The first candle in an empty frame is both the oldest and the newest, so later end
        // comparisons have both markers.
        if (this.getLatest(frame) == null) {
            this.setLatest(frame, c);
        }
    }

    @Override
    public void updateFirst(QuoteCandle candle, TimeFrame frame)
            throws UnsupportedOperationException {
        OhlcDataSeries<Date, Double> series = this.getSeries(frame);

        int numValues = series.getCount();
        QuoteCandle oldest = this.getOldest(frame);

        // Updates are skipped on an empty series or a missing marker, so a stray update on a
        // cleared frame does nothing.
        if (numValues > 0 && oldest != null) {
            series.update(0, candle.getOpen(), candle.getHigh(), candle.getLow(), candle.getClose());
        }
    }

    @Override
    public void updateLast(QuoteCandle candle, TimeFrame frame)
            throws UnsupportedOperationException {
        OhlcDataSeries<Date, Double> series = this.getSeries(frame);

        int numValues = series.getCount();
        // For an empty series this is -1, which is why the guard below checks that count is
        // positive before updating.
        int lastIndex = numValues - 1;
        QuoteCandle newest = this.getLatest(frame);

        if (numValues > 0 && newest != null) {
            series.update(lastIndex, candle.getOpen(), candle.getHigh(), candle.getLow(), candle.getClose());
        }
    }

    @Override
    public void appendCandle(QuoteCandle candle, TimeFrame frame)
            throws UnsupportedOperationException {
        OhlcDataSeries<Date, Double> series = this.getSeries(frame);

        QuoteCandle newest = new QuoteCandle(candle.getCreatedAt(), candle.getOpen(), candle.getHigh(), candle.getLow(), candle.getClose());

        this.setLatest(frame, newest);

        series.append(newest.getCreatedAt(),
                newest.getOpen(),
                newest.getHigh(),
                newest.getLow(),
                newest.getClose());

        // Mirrors prependCandle: an append into an empty frame also sets the oldest marker.
        if (this.getOldest(frame) == null) {
            this.setOldest(frame, newest);
        }
    }

    /**
     * The timestamp is kept; only the OHLC values at the index are replaced. The markers are
     * untouched.
     */
    @Override
    public void updateCandle(QuoteCandle candle, TimeFrame frame, int index) {
        OhlcDataSeries<Date, Double> series = this.getSeries(frame);

        series.update(index, candle.getOpen(), candle.getHigh(), candle.getLow(), candle.getClose());
    }

    @Override
    public void insertCandle(QuoteCandle candle, TimeFrame frame, int index) {
        OhlcDataSeries<Date, Double> series = this.getSeries(frame);

        series.insert(index, candle.getCreatedAt(), candle.getOpen(), candle.getHigh(), candle.getLow(), candle.getClose());
    }
}
