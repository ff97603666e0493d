package com.solritra.broker.ui;

import java.text.DateFormat;
import java.util.Date;

/**
 * The date helpers under the names the quote, deal and countdown code calls; the work is done by
 * {@link DateUtils2}.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The same instant with the milliseconds dropped, so server times sent with whole seconds
     * compare equal.
     */
    public static Date floorMillis(Date date) {
        return DateUtils2.truncateToSecond(date);
    }

    /**
     * ISO-8601 in UTC, as the REST API takes dates in paths and queries.
     */
    public static DateFormat dateFormat() {
        return DateUtils2.isoDateFormat();
    }

    public static TimeComponents secondsToDhms(long totalSeconds) {
        return DateUtils2.secondsToDhms(totalSeconds);
    }
}
