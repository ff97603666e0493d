// Stand-in for the IxveVio charting library (outside code, not served by any registry): DoubleUtil.
package com.ixvevio.core.utility;

public final class DoubleUtil {
    private DoubleUtil() {
    }

    public static double roundOff(double value, int digits, boolean roundUp) {
        final double factor = Math.pow(10, digits);
        return (roundUp ? Math.ceil(value * factor) : Math.floor(value * factor)) / factor;
    }

    public static double log(double value, double base) {
        return Math.log(value) / Math.log(base);
    }
}
