/*
 * Base listener with empty bodies for flush, the attribute setters, timed events and revenue, so a
 * subclass need only supply logEvent, logEventWithParams and getSeparator.
 */
package com.solritra.broker.analytics;

public abstract class AnalyticsAdapter implements AnalyticsListener {
    @Override
    public void flush() {
    }

    /**
     * Example: category "app", action "logout" and separator '_' give "app_logout"; getSeparator
     * is called again on each join.
     */
    public final String joinWithSeparator(String category, String action) {
        return category + getSeparator() + action;
    }

    @Override
    public void setStringAttribute(String attribute, String value) {
    }

    @Override
    public void setStringListAttribute(String attribute, String[] value) {
    }

    @Override
    public void setIntAttribute(String attribute, int value) {
    }

    @Override
    public void setArrayAttribute(String attribute, String[] value) {
    }

    @Override
    public void logTimedEvent(String event, String param) {
    }

    @Override
    public void logRevenue(String revenue, String param) {
    }

    public abstract char getSeparator();
}
