/*
 * Records a named event with a label, an integer value and string parameters.
 */
package com.solritra.broker.h.tracking;

import java.util.Map;

public interface EventTracker {
    void track(String eventName, String label, int value, Map<String, String> parameters);
}
