// Stand-in for the IxveVio charting library (outside code, not served by any registry): LongRange.
package com.ixvevio.data.model;

public final class LongRange extends RangeBase<Long> {
    public LongRange() {
        super(null, null);
    }

    public LongRange(long min, long max) {
        super(min, max);
    }

    @Override
    protected double toDouble(Long value) {
        return value;
    }

    @Override
    protected Long fromDouble(double value) {
        return (long) value;
    }

    @Override
    protected RangeBase<Long> newInstance() {
        return new LongRange();
    }
}
