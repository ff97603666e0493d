// Stand-in for the IxveVio charting library (outside code, not served by any registry): ComparableUtil.
package com.ixvevio.core.utility;

import java.util.Date;

public final class ComparableUtil {
    private ComparableUtil() {
    }

    public static double toDouble(Comparable value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Date) return ((Date) value).getTime();
        throw new IllegalArgumentException("Cannot convert " + value + " to double");
    }

    public static Date toDate(Comparable value) {
        if (value instanceof Date) return (Date) value;
        return new Date((long) toDouble(value));
    }

    public static boolean isDefined(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public static boolean isDefined(float value) {
        return !Float.isNaN(value) && !Float.isInfinite(value);
    }
}
