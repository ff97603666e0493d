/*
 * Formats category date axis labels at a granularity chosen from the visible time span. update
 * turns the visible index range into dates through the axis's category label provider, picks a
 * granularity from the span and the bar time frame, and records any custom cursor pattern. The
 * format methods then index the basic or detailed pattern arrays with that granularity, and
 * resolveFormatIndex maps the value -1 to the day slot or the month slot.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.core.utility.StringUtil;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.DoubleRange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TradeChartAxisLabelFormatter implements ILabelFormatter<CategoryDateAxis> {
    private final SimpleDateFormat cursorFormat;
    private final SimpleDateFormat[] cursorFormats;
    private final SimpleDateFormat[] labelFormats;

    private boolean hasCursorFormat;
    private int granularity;

    public TradeChartAxisLabelFormatter() {
        this(Locale.getDefault(), TimeZone.getDefault());
    }

    public TradeChartAxisLabelFormatter(Locale locale, TimeZone timeZone) {
        this.cursorFormat = DateFormatFactory.create(detailedPatterns[2], locale, timeZone); // "dd MMM yyyy"
        this.cursorFormats = DateFormatFactory.create(detailedPatterns, locale, timeZone);
        this.labelFormats = DateFormatFactory.create(basicPatterns, locale, timeZone);
    }

    @Override
    public void update(CategoryDateAxis axis) {
        // The default of 3 selects the time-of-day patterns. It stays when the date range is
        // undefined, or when the range spans at most 14 days and bars are shorter than a day.
        granularity = 3;
        ICategoryLabelProvider labelProvider = Guard.instanceOfAndNotNull(axis.getLabelProvider(), ICategoryLabelProvider.class);

        DoubleRange range = Guard.instanceOfAndNotNull(axis.getVisibleRange(), DoubleRange.class);
        // Index bounds are widened outward with floor and ceil and clamped at zero before lookup;
        // for example, a visible range of 2.4 to 7.6 reads points 2 and 8.
        DateRange dateRange = new DateRange(
                ComparableUtil.toDate(labelProvider.transformIndexToData((int) NumberUtil.constrain(Math.floor(range.getMin()), 0, Integer.MAX_VALUE))),
                ComparableUtil.toDate(labelProvider.transformIndexToData((int) NumberUtil.constrain(Math.ceil(range.getMax()), 0, Integer.MAX_VALUE))));

        if (dateRange.getIsDefined()) {
            final long diffInMillis = dateRange.getDiff().getTime();
            // Over two years selects the year patterns. Over 14 days, or bars of a day or more,
            // selects -1, which shows day and month.
            if (diffInMillis > DateIntervalUtil.fromYears(2)) {
                granularity = 0;
            } else if (diffInMillis > DateIntervalUtil.fromDays(14) || labelProvider.getBarTimeFrame() >= DateIntervalUtil.fromDays(1)) {
                granularity = -1;
            }
        }

        String cursorPattern = axis.getCursorTextFormatting();
        // A custom cursor pattern overrides the granularity logic, but only for cursor labels.
        hasCursorFormat = !StringUtil.isNullOrEmpty(cursorPattern);
        if (hasCursorFormat) {
            cursorFormat.applyPattern(cursorPattern);
        }
    }

    @Override
    public CharSequence formatLabel(final Comparable value) {
        final Date date = ComparableUtil.toDate(value);
        final int index = resolveFormatIndex(date, false);
        return labelFormats[index].format(date);
    }

    @Override
    public CharSequence formatCursorLabel(final Comparable value) {
        final Date date = ComparableUtil.toDate(value);
        if (hasCursorFormat) {
            return this.cursorFormat.format(value);
        }

        final int index = resolveFormatIndex(date, true);
        return cursorFormats[index].format(date);
    }

    private int resolveFormatIndex(final Date date, final boolean compressed) {
        int index = granularity;
        // With -1, dates show day and month, except that the first day of each month
        // (Date.getDate() == 1) uses the month pattern.
        if (index < 0) {
            index = 2;
            // Cursor labels pass compressed as true, so they keep the day pattern on the 1st as
            // well.
            if (date.getDate() == 1 && !compressed) {
                index = 1;
            }
        }
        return index;
    }

    /**
     * Cursor labels read these fuller patterns, so a cursor at granularity 3 still shows the day
     * and month along with the time.
     */
    private final static String[] detailedPatterns = {
            "MMM yyy", // 0:  YEARS
            "yyy MMM", // 1:  MONTHS
            "dd MMM yyyy", // 2:  > DAYS
            "dd MMM HH:mm" // 3:  < DAYS
    };

    /**
     * Tick labels read these shorter patterns; for example, granularity 3 shows only "HH:mm".
     */
    private final static String[] basicPatterns = {
            "yyyy", // 0:  YEARS
            "MMM", // 1:  MONTHS
            "dd MMM", // 2:  > DAYS
            "HH:mm" // 3:  < DAYS
    };
}
