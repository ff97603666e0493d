/*
 * Formats numeric axis values with two DecimalFormat instances, one for tick labels and one for
 * the cursor, after converting each value to double.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.StringUtil;

import java.text.DecimalFormat;

public class SimpleNumericLabelFormatter<T extends NumericAxis> implements ILabelFormatter<T> {
    private final DecimalFormat labelFormat = new DecimalFormat();
    private final DecimalFormat cursorLabelFormat = new DecimalFormat();

    @Override
    public void update(T axis) {
        String labelPattern = axis.getTextFormatting();
        String cursorLabelPattern = axis.getCursorTextFormatting();

        // An empty label pattern defaults to "0.###", so 2.5 shows as 2.5 and 1/3 as 0.333. An
        // empty cursor pattern copies the label pattern.
        if (StringUtil.isNullOrEmpty(labelPattern)) {
            labelPattern = "0.###";
        }

        if (StringUtil.isNullOrEmpty(cursorLabelPattern)) {
            cursorLabelPattern = labelPattern;
        }

        this.labelFormat.applyPattern(labelPattern);
        this.cursorLabelFormat.applyPattern(cursorLabelPattern);
    }

    @Override
    public CharSequence formatLabel(final Comparable value) {
        // Changes to the axis formatting only take effect after update runs again.
        return this.labelFormat.format(ComparableUtil.toDouble(value));
    }

    @Override
    public CharSequence formatCursorLabel(final Comparable value) {
        return this.cursorLabelFormat.format(ComparableUtil.toDouble(value));
    }
}
