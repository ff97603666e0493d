/*
 * Formats logarithmic axis values as mantissa x base^exponent, with the exponent drawn as
 * superscript text. update reads the base and splits each of the axis's label and cursor patterns
 * at an 'e' or 'E' into a mantissa pattern and an exponent pattern. Both format methods then go
 * through formatWithSuperscript with their own pair of formats. The base is written as "E" when it
 * equals Math.E and as a whole number otherwise.
 */
package com.ixvevio.charting.numerics.labelProviders;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;

import com.ixvevio.charting.visuals.axes.LogarithmicNumericAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DoubleUtil;

import java.text.DecimalFormat;

public class LogBaseNumericLabelFormatter implements ILabelFormatter<LogarithmicNumericAxis> {
    /**
     * Searched in this order, so an 'e' anywhere in the pattern takes precedence over an earlier
     * 'E'.
     */
    private static char[] exponentChars = new char[]{'e', 'E'};

    private final DecimalFormat baseFormat = new DecimalFormat("0");

    private final DecimalFormat labelExponentFormat = new DecimalFormat();
    private final DecimalFormat labelValueFormat = new DecimalFormat();

    private final DecimalFormat cursorExponentFormat = new DecimalFormat();
    private final DecimalFormat cursorValueFormat = new DecimalFormat();

    private String logBaseLabel;
    private double logBase;

    @Override
    public void update(LogarithmicNumericAxis axis) {
        logBase = axis.getLogarithmicBase();
        // Double.compare tests for exact equality with Math.E. Any other base goes through the "0"
        // pattern, so a base of 3.7 prints as 4.
        logBaseLabel = Double.compare(logBase, Math.E) == 0 ? "E" : baseFormat.format(logBase);

        applyFormatPatterns(axis.getTextFormatting(), labelValueFormat, labelExponentFormat);
        applyFormatPatterns(axis.getCursorTextFormatting(), cursorValueFormat, cursorExponentFormat);
    }

    @Override
    public CharSequence formatLabel(final Comparable value) {
        return formatWithSuperscript(value, labelValueFormat, labelExponentFormat, logBase, logBaseLabel);
    }

    @Override
    public CharSequence formatCursorLabel(final Comparable value) {
        return formatWithSuperscript(value, cursorValueFormat, cursorExponentFormat, logBase, logBaseLabel);
    }

    private static void applyFormatPatterns(
            final String format, final DecimalFormat valueFormat, final DecimalFormat exponentFormat) {
        // Expects the pattern to contain 'e' or 'E', and that character itself is dropped; for
        // example "0.0E+0" splits into "0.0" and "+0".
        final int exponentIndex = indexOfExponentChar(format);
        final String valuePattern = format.substring(0, exponentIndex);
        final String exponentPattern = format.substring(exponentIndex + 1);

        valueFormat.applyPattern(valuePattern);

        // A leading plus gets an explicit negative subpattern, so "+0" becomes "+0;-0" and
        // exponents print as +3 or -3.
        if (exponentPattern.startsWith("+")) {
            final String negativePart = exponentPattern.replace('+', '-');
            exponentFormat.applyPattern(String.format("%s;%s", exponentPattern, negativePart));
        } else {
            exponentFormat.applyPattern(exponentPattern);
        }
    }

    private static int indexOfExponentChar(final String format) {
        for (int i = 0; i < exponentChars.length; i++) {
            final int index = format.indexOf(exponentChars[i]);
            if (index != -1) {
                return index;
            }
        }

        return -1;
    }

    private static CharSequence formatWithSuperscript(
            final Comparable data, final DecimalFormat value, final DecimalFormat exponent,
            final double logBase, final String logBaseLabel) {
        final double doubleValue = ComparableUtil.toDouble(data);
        // exp is the whole-number floor of the log of |value|, so number is the mantissa before
        // formatting. For example, 1000 in base 10 gives exp 3 and number 1, shown as "1x10" with
        // a superscript "3", and 2000 gives exp 3 and number 2.
        double exp = Math.rint(DoubleUtil.log(Math.abs(doubleValue), logBase));
        if (Math.pow(logBase, exp) > Math.abs(doubleValue)) {
            exp -= 1;
        }
        final double number = doubleValue / Math.pow(logBase, exp);

        final String valueLabel = value.format(number) + "x";
        final String exponentLabel = exponent.format(exp);

        final SpannableStringBuilder label = new SpannableStringBuilder();
        label.append(valueLabel).append(logBaseLabel).append(exponentLabel);

        // The superscript covers only the exponent text. For "1x" plus "10" plus "3" it runs from
        // 4 to 5.
        final int spanFrom = valueLabel.length() + logBaseLabel.length();
        final int spanTo = spanFrom + exponentLabel.length();
        final SuperscriptSpan span = new SuperscriptSpan();
        label.setSpan(span, spanFrom, spanTo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return label;
    }
}
