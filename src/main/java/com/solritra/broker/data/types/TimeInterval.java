/*
 * Represents a daily time window given as "HH:mm" strings. The constructor parses both ends into
 * LocalTime and rejects an end earlier than the start, and the query methods then compare against
 * those parsed values. "24:00" is accepted as the end of the day.
 */
package com.solritra.broker.data.types;

import java.io.Serializable;

import org.threeten.bp.LocalTime;

public class TimeInterval implements Serializable {
    private static final String START_TIME = "00:00";
    private static final String END_TIME = "24:00";

    public static final String DATE_FORMAT = "EEE";
    public static final String TIME_FORMAT = "HH:mm";
    public static final String UTC = "UTC";


    private String initialTime;
    private String finalTime;
    private LocalTime initialLocalTime;
    private LocalTime finishLocalTime;

    @SuppressWarnings("WeakerAccess")
    public static class WrongIntervalException extends IllegalArgumentException {
        public WrongIntervalException(String initialTime, String finalTime) {
            super(" Final time is before initial time in interval [" + initialTime + " " + finalTime + "]");
        }
    }

    /**
     * Equal start and end are accepted, and such an interval is never matched by isTimeInInterval.
     * Malformed strings throw from Integer.valueOf or from the array index.
     */
    public TimeInterval(String initialTime, String finalTime) throws WrongIntervalException {
        this.initialTime = initialTime;
        this.finalTime = finalTime;
        initialLocalTime = parseTime(initialTime);
        finishLocalTime = parseTime(finalTime);
        // Compares the parsed values, so "24:00" as the end (mapped to MAX) always passes.
        if (finishLocalTime.isBefore(initialLocalTime)) {
            throw new WrongIntervalException(initialTime, finalTime);
        }
    }

    /**
     * Takes the text before the first colon; input without a colon still parses here, and
     * getMinutes then fails.
     */
    private int getHours(String time) {
        return Integer.valueOf(time.split(":")[0]);
    }

    private int getMinutes(String time) {
        return Integer.valueOf(time.split(":")[1]);
    }

    private LocalTime parseTime(String time) {
        // "24:00" is special-cased to LocalTime.MAX instead of being split and parsed.
        return time.equals(END_TIME) ? LocalTime.MAX : LocalTime.of(getHours(time), getMinutes(time));
    }

    public LocalTime getFinishLocalTime() {
        return finishLocalTime;
    }

    public LocalTime getInitialLocalTime() {
        return initialLocalTime;
    }

    /**
     * Compares the raw strings, so only exactly "00:00" and "24:00" count as non-stop; "0:00" does
     * not.
     */
    public boolean isNonStop() {
        return initialTime.equals(START_TIME) && finalTime.equals(END_TIME);
    }

    public boolean isTimeInInterval(String time) {
        LocalTime localTime = parseTime(time);
        // Both bounds are inclusive; for "09:00"–"17:00", the time "17:00" is inside.
        boolean isAfterBegin = initialLocalTime.compareTo(localTime) <= 0;
        boolean isBeforeEnd = finishLocalTime.compareTo(localTime) >= 0;

        return !initialLocalTime.equals(finishLocalTime) && isAfterBegin && isBeforeEnd;
    }
}
