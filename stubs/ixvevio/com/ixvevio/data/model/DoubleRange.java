// Stand-in for the IxveVio charting library (outside code, not served by any registry): DoubleRange.
package com.ixvevio.data.model;

public final class DoubleRange extends RangeBase<Double> {
    public DoubleRange() {
        super(Double.NaN, Double.NaN);
    }

    public DoubleRange(Double min, Double max) {
        super(min, max);
    }

    @Override
    protected double toDouble(Double value) {
        return value;
    }

    @Override
    protected Double fromDouble(double value) {
        return value;
    }

    @Override
    protected Double nanValue() {
        return Double.NaN;
    }

    @Override
    protected RangeBase<Double> newInstance() {
        return new DoubleRange();
    }
}
