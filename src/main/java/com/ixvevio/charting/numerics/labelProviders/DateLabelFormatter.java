/*
 * Formats date axis tick and cursor labels with two SimpleDateFormat instances, which update
 * rewrites from the axis's patterns. The no-argument and locale constructors start both formats at
 * "dd MMM yyyy".
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.DateAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class DateLabelFormatter implements ILabelFormatter<DateAxis> {
    private final SimpleDateFormat labelFormat;
    private final SimpleDateFormat cursorLabelFormat;

    public DateLabelFormatter() {
        this(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()),
                new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()));
    }

    public DateLabelFormatter(Locale locale, TimeZone timeZone) {
        this(DateFormatFactory.create("dd MMM yyyy", locale, timeZone),
                DateFormatFactory.create("dd MMM yyyy", locale, timeZone));
    }

    public DateLabelFormatter(final SimpleDateFormat labelFormat, final SimpleDateFormat cursorLabelFormat) {
        this.labelFormat = labelFormat;
        this.cursorLabelFormat = cursorLabelFormat;
    }

    @Override
    public void update(DateAxis axis) {
        String labelPattern = axis.getTextFormatting();
        String cursorLabelPattern = axis.getCursorTextFormatting();

        // An empty label pattern falls back to the default, and an empty cursor pattern copies the
        // label pattern, so setting only the label format changes both.
        if (StringUtil.isNullOrEmpty(labelPattern)) {
            labelPattern = "dd MMM yyyy";
        }

        if (StringUtil.isNullOrEmpty(cursorLabelPattern)) {
            cursorLabelPattern = labelPattern;
        }

        // Patterns are applied in place, so the format objects passed to the constructor are
        // changed as well.
        labelFormat.applyPattern(labelPattern);
        cursorLabelFormat.applyPattern(cursorLabelPattern);
    }

    @Override
    public CharSequence formatLabel(final Comparable value) {
        return labelFormat.format(ComparableUtil.toDate(value));
    }

    @Override
    public CharSequence formatCursorLabel(final Comparable value) {
        return this.cursorLabelFormat.format(ComparableUtil.toDate(value));
    }
}
