package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * SearchedEvent is a granular InteractionEvent that will inform you about "searched" activities from your clients
 *
 * <p><br>Sample usage:</p>
 *
 * <pre>{@code
 * TrackerParams params = new TrackerParams();
 * params.put("category", "Clothes");
 *
 * SearchedEvent searchedEvent = new SearchedEvent("search.clothes", params);
 *
 * Ixlera.trackEvent(searchedEvent);
 * }</pre>
 */
public final class SearchedEvent extends Event {

    /**
     * Creates an InteractionEvent with provided action
     *
     * @param action event action
     */
    public SearchedEvent(String action) {
        // Delegates with null params.
        this(action, null);
    }

    /**
     * Creates an InteractionEvent with provided action and additional params
     *
     * @param action event action
     * @param params event params
     */
    public SearchedEvent(String action, TrackerParams params) {
        // The type is fixed to "searched"; callers choose only the action and optional params,
        // which this class does not check for reserved keys.
        super("searched", action, params);
    }

}
