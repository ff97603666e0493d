// Stand-in for the IxveVio charting library (outside code, not served by any registry): NumberUtil.
package com.ixvevio.core.utility;

public final class NumberUtil {
    private NumberUtil() {
    }

    public static double constrain(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static float constrain(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
