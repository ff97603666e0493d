package com.ixlera.sdk.event.model;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * CustomEvent is a universal event designed for any application objectives.
 */
public final class CustomEvent extends Event {

    /**
     * Creates an CustomEvent with provided action and label
     *
     * @param action event action
     * @param label  event label
     */
    public CustomEvent(String action, String label) {
        // Delegates with null params; there are no extra parameters.
        this(action, label, null);
    }

    /**
     * Creates an CustomEvent with provided action, label and additional parameters
     *
     * @param action event action
     * @param label  event label
     * @param params event params
     */
    public CustomEvent(String action, String label, TrackerParams params) {
        // Every custom event shares the "custom" type, so only the action and label tell them
        // apart.
        super("custom", action, label, params);
    }

}
