package com.solritra.broker.data.types.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A Date read from the server's UTC timestamp strings ("yyyy-MM-ddTHH:mm:ss...Z") and written back
 * as epoch milliseconds (see RbDateDeserializer and RbDateSerializer).
 */
public class RbDate extends Date {

    /**
     * One formatter per thread, since SimpleDateFormat is not thread-safe. Fractional seconds and
     * the trailing 'Z' are left unparsed; the zone is fixed to UTC.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_THREAD_LOCAL = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    };

    public RbDate(long time) {
        super(time);
    }
}
