// Stand-in for the IxveVio charting library (outside code, not served by any registry): DateRange.
package com.ixvevio.data.model;

import java.util.Date;

public final class DateRange extends RangeBase<Date> {
    public DateRange() {
        super(null, null);
    }

    public DateRange(Date min, Date max) {
        super(min == null ? null : new Date(min.getTime()), max == null ? null : new Date(max.getTime()));
    }

    @Override
    protected double toDouble(Date value) {
        return value.getTime();
    }

    @Override
    protected Date fromDouble(double value) {
        return new Date((long) value);
    }

    @Override
    protected RangeBase<Date> newInstance() {
        return new DateRange();
    }
}
