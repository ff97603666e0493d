// Stand-in for the IxveVio charting library (outside code, not served by any registry): RangeFactory.
package com.ixvevio.data.model;

import java.util.Date;

public final class RangeFactory {
    private RangeFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> clone(IRange<T> range) {
        return ((RangeBase<T>) range).copy();
    }

    /** An empty range for values of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Comparable<T>> IRange<T> newRange(Class<T> type) {
        if (type == Date.class) return (IRange<T>) new DateRange();
        if (type == Long.class) return (IRange<T>) new LongRange();
        return (IRange<T>) new DoubleRange();
    }
}
