/*
 * Keeps an OHLC data series for every TimeFrame, plus the oldest and newest candle added to each.
 * New candles are routed to the matching subclass operation: append, prepend, update first or
 * last, insert or update at an index. addCandle and updateBatch compare creation times with the
 * stored oldest and newest. Depending on that, they extend either end, update a matching end
 * candle, or, for batches that overlap the series, walk the series' X values to find where each
 * candle belongs. Subclasses must keep the oldest and newest markers in step with the series they
 * change.
 */
package com.solritra.broker.modules.trading.charts.history;

import com.solritra.broker.candles.Timestamped;
import com.solritra.broker.data.types.TimeFrame;
import com.ixvevio.charting.model.dataSeries.OhlcDataSeries;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public abstract class CandleHistory<Q extends Timestamped> {
    /**
     * One series is created per TimeFrame in the constructor, so getSeries returns non-null for
     * every enum value.
     */
    private final HashMap<TimeFrame, OhlcDataSeries<Date, Double>> seriesByFrame = new HashMap<>();

    private final HashMap<TimeFrame, Q> oldestByFrame = new HashMap<>();
    private final HashMap<TimeFrame, Q> newestByFrame = new HashMap<>();

    public CandleHistory() {
        for (TimeFrame timeFrame : TimeFrame.values()) {
            seriesByFrame.put(timeFrame, new OhlcDataSeries<>(Date.class, Double.class));
        }
    }

    private void resetFrame(TimeFrame frame) {
        setOldest(frame, null);
        setLatest(frame, null);
        getSeries(frame).clear();
    }

    public abstract void prependCandle(Q candle, TimeFrame frame);

    public abstract void updateFirst(Q candle, TimeFrame frame);

    public abstract void updateLast(Q candle, TimeFrame frame);

    /**
     * When the frame is empty, the candle is appended. A candle with the same time as the newest
     * updates it, a later one is appended, and an earlier one is dropped.
     */
    private void appendLatest(Q candle, TimeFrame frame) throws UnsupportedOperationException {
        Q last = this.getLatest(frame);

        if (last == null) {
            this.appendCandle(candle, frame);
        } else {
            if (candle.getCreatedAt().getTime() == last.getCreatedAt().getTime()) {
                this.updateLast(candle, frame);
            } else if (candle.getCreatedAt().getTime() > last.getCreatedAt().getTime()) {
                this.appendCandle(candle, frame);
            }
        }
    }

    /**
     * Mirrors appendLatest at the old end: an empty frame prepends, an equal time updates the
     * first candle, an earlier time prepends, and a later one is dropped.
     */
    private void prependOldest(Q candle, TimeFrame frame) throws UnsupportedOperationException {
        Q oldest = this.getOldest(frame);

        if (oldest == null) {
            this.prependCandle(candle, frame);
        } else {
            if (candle.getCreatedAt().getTime() == oldest.getCreatedAt().getTime()) {
                this.updateFirst(candle, frame);
            } else if (candle.getCreatedAt().getTime() < oldest.getCreatedAt().getTime()) {
                this.prependCandle(candle, frame);
            }
        }
    }

    /**
     * Clears the markers and the series for every frame, leaving each series object in place so
     * that holders of getSeries references keep seeing the live series.
     */
    public final void clearAll() {
        for (TimeFrame frame : TimeFrame.values()) {
            this.resetFrame(frame);
        }
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    protected Q getLatest(TimeFrame frame) {
        return newestByFrame.containsKey(frame) ? newestByFrame.get(frame) : null;
    }

    public final OhlcDataSeries<Date, Double> getSeries(TimeFrame frame) {
        return seriesByFrame.get(frame);
    }

    protected void setLatest(TimeFrame frame, Q candle) {
        newestByFrame.put(frame, candle);
    }

    protected Q getOldest(TimeFrame frame) {
        return oldestByFrame.containsKey(frame) ? oldestByFrame.get(frame) : null;
    }

    /**
     * Only the two ends are handled. With the newest at 100 and the oldest at 10, a candle at 100
     * or later goes to appendLatest and one before 10 is prepended. One at 10 up to 99 changes
     * nothing.
     */
    public void addCandle(Q candle, TimeFrame frame) {
        Q oldest = this.getOldest(frame);
        Q newest = this.getLatest(frame);

        if (oldest == null || newest == null) {
            // Handle empty series
            this.appendLatest(candle, frame);
        } else if (candle.getCreatedAt().getTime() >= newest.getCreatedAt().getTime()) {
            this.appendLatest(candle, frame);
        } else if (candle.getCreatedAt().getTime() < oldest.getCreatedAt().getTime()) {
            this.prependOldest(candle, frame);
        }
    }

    @SuppressWarnings("unused")
    protected void setOldest(TimeFrame frame, Q candle) {
        oldestByFrame.put(frame, candle);
    }

    /**
     * Candles are expected in ascending time order, because only the first and last decide the
     * branch. A single candle goes through addCandle.
     */
    @SuppressWarnings("Duplicates")
    public void updateBatch(List<Q> candles, TimeFrame frame) throws UnsupportedOperationException {
        if (candles.isEmpty()) return;

        Q oldest = this.getOldest(frame);
        Q newest = this.getLatest(frame);

        Q firstCandle = candles.get(0);
        Q lastCandle = candles.get(candles.size() - 1);

        if (candles.size() == 1) {
            addCandle(firstCandle, frame);
        } else if (oldest == null || newest == null) {
            for (Q candle : candles) {
                appendLatest(candle, frame);
            }
        } else if (firstCandle.getCreatedAt().getTime() >= newest.getCreatedAt().getTime()) {
            for (Q candle : candles) {
                appendLatest(candle, frame);
            }
        } else if (lastCandle.getCreatedAt().getTime() <= oldest.getCreatedAt().getTime()) {
            // Walking backwards prepends from newest to oldest, so each prepend is older than the
            // current first candle.
            ListIterator<Q> iterator = candles.listIterator(candles.size());
            while (iterator.hasPrevious()) {
                this.prependOldest(iterator.previous(), frame);
            }
        } else {
            // Overlapping batch: candleIndex moves through the series' X values and keeps its
            // position from one candle to the next, so ascending input needs only short scans. The
            // loop ends once the index runs past the series.
            List<Date> times = seriesByFrame.get(frame).getXValues();

            int candleIndex = 0;

            for (Q candle : candles) {
                // Where in the series is the candle?
                if (candleIndex >= times.size()) {
                    return;
                }

                Date time = times.get(candleIndex);

                long diffOldest = candle.getCreatedAt().getTime() - time.getTime();

                // While candleIndex is still 0, time is the oldest series time, so a negative
                // difference means the candle comes before the whole series.
                if (diffOldest < 0) { // Candle is earlier than the checked series candle: prepend
                    this.prependCandle(candle, frame);
                    continue;
                } else if (diffOldest == 0) { // Candle is equal to the checked series candle: update the first one
                    this.updateFirst(candle, frame);
                    continue;
                }

                // These end checks compare against the newest read before the loop, not the value
                // appendCandle stores during it.
                if (candle.getCreatedAt().getTime() > newest.getCreatedAt().getTime()) { // Candle is later than newest and can be appended
                    this.appendCandle(candle, frame);
                    continue;
                } else if (candle.getCreatedAt().getTime() == newest.getCreatedAt().getTime()) { // Candle is equal to newest and needs updating
                    this.updateLast(candle, frame);
                    continue;
                }

                // The candle is somewhere in the middle
                if (time.getTime() == candle.getCreatedAt().getTime()) { // We are within the time range of the candle: update
                    this.updateCandle(candle, frame, candleIndex);
                } else if (time.getTime() < candle.getCreatedAt().getTime()) { // The candle is later than the current candle being checked
                    // Forward scan. For series times [10, 20, 30] and a candle at 15, time 10 is
                    // below 15, so the index moves to 1 and reads 20. Since 20 is above 15, the
                    // candle is inserted at index 1, giving [10, 15, 20, 30].
                    while (true) {
                        if (time.getTime() < candle.getCreatedAt().getTime()) {
                            time = times.get(++candleIndex);
                        }

                        if (time.getTime() > candle.getCreatedAt().getTime()) { // The series candle is later: insert before it
                            this.insertCandle(candle, frame, candleIndex);
                            break;
                        }

                        if (time.getTime() == candle.getCreatedAt().getTime()) { // We are within the time range of the candle: update
                            this.updateCandle(candle, frame, candleIndex);
                            break;
                        }

                        if (time.getTime() > newest.getCreatedAt().getTime()) { // We are later than the newest: append
                            this.appendCandle(candle, frame);
                            break;
                        }
                    }
                } else if (time.getTime() >= candle.getCreatedAt().getTime()) { // The candle is earlier than the current candle being checked
                    // Backward scan, run when the checked series time is not earlier than the
                    // candle. It steps back until it finds an equal time to update, an earlier one
                    // to insert after, or reaches the oldest and prepends.
                    while (true) {
                        if (time.getTime() >= candle.getCreatedAt().getTime()) {
                            time = times.get(--candleIndex);
                        }

                        if (time.getTime() < candle.getCreatedAt().getTime()) { // The series candle is earlier: insert after it
                            this.insertCandle(candle, frame, candleIndex + 1);
                            break;
                        }

                        if (time.getTime() == candle.getCreatedAt().getTime()) { // We are within the time range of the candle: update
                            this.updateCandle(candle, frame, candleIndex);
                            break;
                        }

                        if (time.getTime() <= oldest.getCreatedAt().getTime()) { // We are before the oldest, prepend
                            this.prependCandle(candle, frame);
                            break;
                        }
                    }
                }
            }
        }
    }

    public abstract void appendCandle(Q candle, TimeFrame frame);

    public abstract void updateCandle(Q candle, TimeFrame frame, int index);

    public abstract void insertCandle(Q firstCandle, TimeFrame frame, int candleIndex);
}
