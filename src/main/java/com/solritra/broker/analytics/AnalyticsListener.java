/*
 * Contract for every analytics sink; AnalyticsHub forwards each of its static calls to the
 * matching method here, and AnalyticsAdapter gives empty defaults for all but the two
 * event-logging methods.
 */
package com.solritra.broker.analytics;

import java.util.Map;

public interface AnalyticsListener {
    void flush();

    void setIntAttribute(String attribute, int value);

    void logEvent(String category, String action);

    void logEventWithParams(String category, String action, Map<String, ?> params);

    void setArrayAttribute(String attribute, String[] value);

    void setStringAttribute(String attribute, String value);

    void setStringListAttribute(String attribute, String[] value);

    void logRevenue(String revenue, String param);

    void logTimedEvent(String event, String param);
}
