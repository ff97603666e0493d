/*
 * Date and duration helpers. They drop milliseconds from a Date, split a count of seconds into the
 * TimeComponents fields, round a value up to a multiple, and build a UTC ISO 8601 formatter.
 */
package com.solritra.broker.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {
    public static Date truncateToSecond(Date date) {
        // Only the millisecond field is zeroed, so the returned Date differs from the input by
        // less than one second.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static TimeComponents secondsToHms(long totalSeconds) {
        TimeComponents result = new TimeComponents();
        // Hours are not capped at 24: 90061 seconds gives 25 h, 1 m, 1 s, and days stays 0.
        result.hours = (int) (totalSeconds / 3600);
        long secondsLeft = totalSeconds - result.hours * 3600L;
        result.minutes = (int) (secondsLeft / 60);
        result.seconds = (int) (secondsLeft - result.minutes * 60L);
        return result;
    }

    public static long roundUpTo(long value, long divisor) {
        // Divides in floating point and rounds up. For example, value 61 with divisor 30 gives
        // ceil(2.03) = 3, times 30 = 90. Exact multiples come back unchanged.
        return (long) Math.ceil(value / (double) divisor) * divisor;
    }

    public static TimeComponents secondsToDhms(long totalSeconds) {
        TimeComponents result = new TimeComponents();
        // For example, 90061 seconds gives 1 day, which leaves 3661 seconds, split into 1 h, 1 m,
        // 1 s.
        result.days = (int) (totalSeconds / (3600 * 24));
        long secondsLeft = totalSeconds - result.days * 3600L * 24;
        result.hours = (int) (secondsLeft / 3600);
        secondsLeft = secondsLeft - result.hours * 3600L;
        result.minutes = (int) (secondsLeft / 60);
        result.seconds = (int) (secondsLeft - result.minutes * 60L);
        return result;
    }

    public static DateFormat isoDateFormat() {
        // Returns a new formatter on each call. The 'Z' is literal text, so the output is only
        // true UTC because of the time zone set below.
        SimpleDateFormat iso8601Format = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso8601Format;
    }
}
