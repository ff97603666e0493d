// Stand-in for the IxveVio charting library (outside code, not served by any registry): StringUtil.
package com.ixvevio.core.utility;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
