// Stand-in for the IxveVio charting library (outside code, not served by any registry): DateIntervalUtil.
package com.ixvevio.core.utility;

public final class DateIntervalUtil {
    private DateIntervalUtil() {
    }

    public static long fromSeconds(long seconds) {
        return seconds * 1000L;
    }

    public static long fromMinutes(long minutes) {
        return minutes * 60_000L;
    }

    public static long fromHours(long hours) {
        return hours * 3_600_000L;
    }

    public static long fromDays(long days) {
        return days * 86_400_000L;
    }

    public static long fromMonths(long months) {
        return months * 30L * 86_400_000L;
    }

    public static long fromYears(long years) {
        return years * 365L * 86_400_000L;
    }
}
