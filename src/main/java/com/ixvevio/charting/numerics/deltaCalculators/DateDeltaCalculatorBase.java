/*
 * Chooses minor and major tick spacing for date axes, comparing ranges directly against the
 * DateIntervalUtil intervals. getDeltaFromRange turns both ends into ticks through the subclass's
 * getTicks, and calculateDelta finds the first table interval that, multiplied by the wanted tick
 * count, exceeds the range. That interval becomes the major delta and the entry two places before
 * it becomes the minor delta. Steps too small for that lookup, and ranges too large for the table,
 * fall back to MajorMinorDeltaCalculator, which works in years for the large case.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.data.model.SciListUtil;

import static com.ixvevio.core.utility.DateIntervalUtil.fromDays;
import static com.ixvevio.core.utility.DateIntervalUtil.fromHours;
import static com.ixvevio.core.utility.DateIntervalUtil.fromMinutes;
import static com.ixvevio.core.utility.DateIntervalUtil.fromMonths;
import static com.ixvevio.core.utility.DateIntervalUtil.fromSeconds;
import static com.ixvevio.core.utility.DateIntervalUtil.fromYears;
import static com.ixvevio.data.numerics.SearchMode.Exact;

public abstract class DateDeltaCalculatorBase implements IDeltaCalculator<Long> {
    /**
     * Sorted ascending from one second to ten years, so findStep returns the smallest fitting
     * interval and calculateDeltaBySteps can step two entries back to a finer one.
     */
    private static final long[] tickIntervals = new long[]{
            fromSeconds(1), fromSeconds(2), fromSeconds(5), fromSeconds(10), fromSeconds(30),
            fromMinutes(1), fromMinutes(2), fromMinutes(5), fromMinutes(10), fromMinutes(30),
            fromHours(1), fromHours(2), fromHours(4),
            fromDays(1), fromDays(2), fromDays(7), fromDays(14),
            fromMonths(1), fromMonths(3), fromMonths(6),
            fromYears(1), fromYears(2), fromYears(5), fromYears(10),
    };

    private IAxisDelta<Long> calculateDelta(
            final long minValue, final long maxValue, final int minorsPerMajor, final int trySetMajorTicks) {
        final Long zero = 0L;
        // An empty or inverted range gives zero for both deltas.
        if (minValue >= maxValue) {
            return new AxisDelta<>(zero, zero);
        }

        final long range = maxValue - minValue;
        final long step = findStep(trySetMajorTicks, range);

        // No interval fits, because even ten years times the tick count is not above the range.
        // The range is then counted in whole years, using integer division, and the resulting
        // deltas are scaled back up with fromYears.
        if (step == 0) {
            return createDelta(0, range / fromYears(1), minorsPerMajor, trySetMajorTicks, true);
        }

        return calculateDeltaBySteps(step, range, minorsPerMajor, trySetMajorTicks);
    }

    private AxisDelta<Long> calculateDeltaBySteps(final long step, final long range,
                                                  final int minorsPerMajor, final int trySetMajorTicks) {
        // Example: a step of one hour sits at index 10, so the minor delta is the entry at index
        // 8, which is ten minutes.
        final int index = SciListUtil.instance()
                .findIndex(tickIntervals, 0, tickIntervals.length, false, step, Exact) - 2;
        if (index >= 0) {
            final long minorDelta = tickIntervals[index];
            return new AxisDelta<>(minorDelta, step);
        }

        // Steps of one or two seconds have no entry two places below them, so the raw range goes
        // to MajorMinorDeltaCalculator instead.
        return createDelta(0, range, minorsPerMajor, trySetMajorTicks, false);
    }

    public IAxisDelta<Long> getDeltaFromRange(
            final Comparable minValue, final Comparable maxValue,
            final int minorsPerMajor) {
        // Defaults to aiming for eight major ticks.
        return getDeltaFromRange(minValue, maxValue, minorsPerMajor, 8);
    }

    @Override
    public IAxisDelta<Long> getDeltaFromRange(
            final Comparable minValue, final Comparable maxValue,
            final int minorsPerMajor, final int trySetMajorTicks) {
        final long minDateTicks = getTicks(minValue);
        final long maxDateTicks = getTicks(maxValue);

        return calculateDelta(minDateTicks, maxDateTicks, minorsPerMajor, trySetMajorTicks);
    }

    private static long findStep(final int tickCount, final long range) {
        for (final long step : tickIntervals) {
            // Example: with 8 ticks and a 3 hour range, 8 × 10 minutes is only 80 minutes, while 8
            // × 30 minutes is 4 hours, the first product over the range, so 30 minutes is
            // returned.
            if (tickCount * step > range) {
                return step;
            }
        }
        return 0;
    }

    private AxisDelta<Long> createDelta(
            final long minDate, final long maxDate, final int minorsPerMajor,
            final int trySetMajorTicks, final boolean inYears) {
        final MajorMinorDeltaCalculator calculator = new MajorMinorDeltaCalculator(minDate, maxDate, minorsPerMajor,
                trySetMajorTicks);
        AxisDelta<Long> delta = calculator.toAxisDelta();

        if (inYears) {
            delta.setMinorMajorDelta(fromYears(delta.getMinorDelta()), fromYears(delta.getMajorDelta()));
        }

        return delta;
    }

    protected abstract long getTicks(Comparable value);
}
