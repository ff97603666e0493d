package com.solritra.broker.candles;

import static org.junit.Assert.assertEquals;

import com.solritra.broker.data.types.QuoteNetwork;
import com.solritra.broker.data.types.TimeFrame;

import org.junit.Test;

import java.util.Date;
import java.util.List;

/** Live quotes build candles per frame, as CandleCache hands each quote of a ric to its CandleSeries. */
public class CandleSeriesTest {

    private static QuoteNetwork quote(long time, double rate) {
        QuoteNetwork q = new QuoteNetwork();
        q.ric = "EURUSD";
        q.rate = rate;
        q.created_at = new Date(time);
        return q;
    }

    private static void assertOhlc(QuoteCandle c, long time, double o, double h, double l, double close) {
        assertEquals(time, c.getCreatedAt().getTime());
        assertEquals(o, c.getOpen(), 1e-9);
        assertEquals(h, c.getHigh(), 1e-9);
        assertEquals(l, c.getLow(), 1e-9);
        assertEquals(close, c.getClose(), 1e-9);
    }

    @Test
    public void quotesWithinAFrameBuildOneCandleAndAGapIsFilledWithFlatCandles() {
        CandleSeries series = new CandleSeries("EURUSD");
        series.applyQuote(quote(125_000, 1.10));
        series.applyQuote(quote(130_000, 1.30));
        series.applyQuote(quote(150_400, 1.00));
        series.applyQuote(quote(180_000, 1.20)); // the frame's closing second still belongs to it

        List<QuoteCandle> minutes = series.getCandles(TimeFrame.ONE_MINUTE);
        assertEquals(1, minutes.size());
        assertOhlc(minutes.get(0), 180_000, 1.10, 1.30, 1.00, 1.20);

        series.applyQuote(quote(310_000, 1.25)); // two frames without quotes, then a new one
        assertEquals(4, minutes.size());
        assertOhlc(minutes.get(1), 240_000, 1.20, 1.20, 1.20, 1.20);
        assertOhlc(minutes.get(2), 300_000, 1.20, 1.20, 1.20, 1.20);
        assertOhlc(minutes.get(3), 360_000, 1.25, 1.25, 1.25, 1.25);

        // one-second candles are stamped at their own second
        assertOhlc(series.getCandles(TimeFrame.ONE_SECOND).get(0), 125_000, 1.10, 1.10, 1.10, 1.10);
    }
}
