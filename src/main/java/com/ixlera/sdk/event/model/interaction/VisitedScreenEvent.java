package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * VisitedScreenEvent is a granular InteractionEvent that can inform you about the user browsing specific screen of your mobile application.
 *
 * <p><br>Sample usage:</p>
 *
 * <pre>{@code
 * TrackerParams params = new TrackerParams();
 * params.put("category", "Clothes");
 *
 * VisitedScreenEvent visitedScreenEvent = new VisitedScreenEvent("visit.clothes", params);
 *
 * Ixlera.trackEvent(visitedScreenEvent);
 * }</pre>
 */
public final class VisitedScreenEvent extends Event {

    /**
     * Creates an InteractionEvent with provided action
     *
     * @param action event action
     */
    public VisitedScreenEvent(String action) {
        // Delegates with null params.
        this(action, null);
    }

    /**
     * Creates an InteractionEvent with provided action and additional params
     *
     * @param action event action
     * @param params event params
     */
    public VisitedScreenEvent(String action, TrackerParams params) {
        // The same type string that AutoTrackingEvent uses for screen views. Callers choose only
        // the action and optional params, which are not checked for reserved keys.
        super("visited-screen", action, params);
    }

}
