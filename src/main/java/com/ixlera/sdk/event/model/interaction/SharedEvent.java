package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * SharedEvent is a granular InteractionEvent that will inform you about "shared" activities from your clients
 *
 * <p><br>Sample usage:</p>
 *
 * <pre>{@code
 * TrackerParams params = new TrackerParams();
 * params.put("category", "Clothes");
 *
 * SharedEvent sharedEvent = new SharedEvent("share.clothes", params);
 *
 * Ixlera.trackEvent(sharedEvent);
 * }</pre>
 */
public final class SharedEvent extends Event {

    /**
     * Creates an InteractionEvent with provided action
     *
     * @param action event action
     */
    public SharedEvent(String action) {
        // Delegates with null params.
        this(action, null);
    }

    /**
     * Creates an InteractionEvent with provided action and additional params
     *
     * @param action event action
     * @param params event params
     */
    public SharedEvent(String action, TrackerParams params) {
        // The type is fixed to "shared"; callers choose only the action and optional params, which
        // this class does not check for reserved keys.
        super("shared", action, params);
    }

}
