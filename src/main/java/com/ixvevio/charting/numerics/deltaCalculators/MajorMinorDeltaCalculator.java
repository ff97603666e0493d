package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.LongRange;

// Given minimum and maximum values for an axis, the number of tick marks required and the number of minor ticks
// per major tick, picks nice round numbers for the major (labelled) and minor tick intervals.

class MajorMinorDeltaCalculator {
    private final long minValue;
    private final long maxValue;

    private final int minorsPerMajor;
    private final int tickCount;

    private long minorDelta;

    private LongRange range;

    public MajorMinorDeltaCalculator(final long minValue, final long maxValue, final int minorsPerMajor, final int tickCount) {
        // minorsPerMajor divides the delta in toAxisDelta, so it must be at least 1.
        Guard.isTrue(minorsPerMajor >= 1, "MinorsPerMajor must be greater than or equal to 2");

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minorsPerMajor = minorsPerMajor;
        this.tickCount = tickCount;

        calculate();
    }

    private void calculate() {
        // STEP 1 : Calculate the delta from the diff between min and max

        int intervalCount = Math.max(this.tickCount - 1, 1);

        // return a delta that will result in this number of ticks
        final long maxRange = roundStep(maxValue - minValue, false);
        // intervalCount is at least 1. For example, range 730 with 8 ticks: maxRange rounds to
        // 1000, and 1000 / 7 = 142, which rounds to 100.
        long initialMinorDelta = maxRange / intervalCount;

        // A zero delta would make the divisions below fail, so it falls back to 1.
        minorDelta = initialMinorDelta > 0 ? roundStep(initialMinorDelta, true) : 1;

        // STEP 2: round minValue & maxValue to the nearest multiple of the delta
        final long mod1 = minValue / minorDelta;
        // Long division truncates toward zero, so negative bounds move up and positive bounds move
        // down.
        final long newMin = mod1 * minorDelta;
        final long mod2 = maxValue / minorDelta;
        final long newMax = mod2 * minorDelta;
        range = new LongRange(newMin, newMax);
    }

    public final AxisDelta<Long> toAxisDelta() {
        // The computed delta becomes the major delta; the minor delta is a fraction of it. For
        // example, 100 with 5 minors gives 20 and 100.
        return new AxisDelta<>(Math.max(minorDelta / this.minorsPerMajor, 1L), minorDelta);
    }

    /**
     * Scales value into [1, 10) by its power of ten, then maps it to 1, 2, 5 or 10. roundUp picks
     * the nearest of these at thresholds 1.5/3/7. Otherwise it picks the smallest one not below
     * the value, so 7.3 becomes 10. A value of 0 or less gives 1.
     */
    private long roundStep(final double value, final boolean roundUp) {
        double order = 0;

        if (value > 0) {
            order = Math.floor(Math.log10(value));
        }

        double tmpRes = DoubleUtil.roundOff(value / Math.pow(10, order), 1, true);
        long res = 1;

        if (roundUp) {
            if (tmpRes < 1.5) {
                res = 1;
            } else if (tmpRes < 3) {
                res = 2;
            } else if (tmpRes < 7) {
                res = 5;
            } else {
                res = 10;
            }
        } else {
            if (tmpRes <= 1) {
                res = 1;
            } else if (tmpRes <= 2) {
                res = 2;
            } else if (tmpRes <= 5) {
                res = 5;
            } else {
                res = 10;
            }
        }

        return (long) (res * Math.pow(10, order));
    }
}
