/*
 * Fans analytics calls out to every registered listener: each static method loops over one shared
 * static set and forwards its arguments unchanged. Listeners stay registered for the life of the
 * class and receive calls in HashSet order, which is not the order they were added.
 */
package com.solritra.broker.analytics;

import java.util.HashSet;
import java.util.Map;

public class AnalyticsHub {
    /**
     * A listener added twice is kept once, as judged by its equals and hashCode.
     */
    private static final HashSet<AnalyticsListener> listeners = new HashSet<>();

    public static void addListener(AnalyticsListener listener) {
        listeners.add(listener);
    }

    public static void logEvent(String category, String action) {
        // An exception from one listener ends the loop, so later listeners miss the call; adding a
        // listener from inside a callback changes the set while it is being iterated.
        for (AnalyticsListener listener : listeners) listener.logEvent(category, action);
    }

    public static void logEventWithParams(String category, String action, Map<String, ?> param) {
        for (AnalyticsListener listener : listeners) listener.logEventWithParams(category, action, param);
    }

    public static void flush() {
        for (AnalyticsListener listener : listeners) listener.flush();
    }

    public static void setStringAttribute(String attribute, String value) {
        for (AnalyticsListener listener : listeners) listener.setStringAttribute(attribute, value);
    }

    public static void setStringListAttribute(String attribute, String[] value) {
        for (AnalyticsListener listener : listeners) listener.setStringListAttribute(attribute, value);
    }

    public static void setIntAttribute(String attribute, int value) {
        for (AnalyticsListener listener : listeners) listener.setIntAttribute(attribute, value);
    }

    public static void setArrayAttribute(String attribute, String[] value) {
        for (AnalyticsListener listener : listeners) listener.setArrayAttribute(attribute, value);
    }

    public static void logTimedEvent(String event, String param) {
        for (AnalyticsListener listener : listeners) listener.logTimedEvent(event, param);
    }

    public static void logRevenue(String revenue, String param) {
        for (AnalyticsListener listener : listeners) listener.logRevenue(revenue, param);
    }
}
