/*
 * A window of recent quotes with a capacity limit that drops the oldest entry when full. It also
 * provides the mean rate and a copy of the last quote carrying that mean.
 */
package com.solritra.broker.modules.trading.charts.history;

import com.solritra.broker.candles.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class RateWindow {
    private final List<QuoteData> rates;
    private final int capacity;

    public RateWindow(int capacity) {
        this.capacity = capacity;
        rates = new ArrayList<>();
    }

    /**
     * When full, the oldest quote is removed before adding, so with capacity 3 and quotes [a, b,
     * c], adding d gives [b, c, d].
     */
    public void addRolling(QuoteData quoteData) {
        if (isFull()) {
            rates.remove(0);
        }
        rates.add(quoteData);
    }

    /**
     * Replaces the newest quote in place, for example when it is revised. It adds one instead when
     * the window is empty, and it never checks capacity.
     */
    public void replaceLast(QuoteData quoteData) {
        int size = size();

        if (size > 0) {
            rates.set(size - 1, quoteData);
        } else {
            rates.add(quoteData);
        }
    }

    public List<QuoteData> getRates() {
        return rates;
    }

    public int size() {
        return rates.size();
    }

    /**
     * Copies the last quote and puts the window's mean rate on the copy: rates 1.0, 1.2 and 1.4
     * give 1.2. The stored quotes are left unchanged.
     */
    public QuoteData lastWithAverage() {
        QuoteData last = getLast();
        QuoteData point = new QuoteData(last);
        point.setRate(averageRate());
        return point;
    }

    public QuoteData getResultQuote() {
        return lastWithAverage();
    }

    public List<QuoteData> getQuotes() {
        return rates;
    }

    public boolean isFull() {
        return rates.size() == capacity;
    }

    /**
     * Returns the arithmetic mean, or 0 for an empty window, which also avoids dividing by zero.
     */
    public double averageRate() {
        double r = 0;

        if (rates.size() > 0) {
            for (QuoteData point : rates) {
                r += point.getRate();
            }

            r = r / rates.size();
        }

        return r;
    }

    public QuoteData getLast() {
        int size = size();
        return size > 0
                ? rates.get(size - 1)
                : null;
    }
}
