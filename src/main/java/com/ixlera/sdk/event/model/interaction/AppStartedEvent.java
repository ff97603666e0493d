package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * AppStartedEvent is a granular InteractionEvent that can inform you about the start of your mobile application.
 *
 * <p><br>Sample usage:</p>
 *
 * <pre>{@code
 * TrackerParams params = new TrackerParams();
 * params.put("category", "Clothes");
 *
 * AppStartedEvent appStartedEvent = new AppStartedEvent("application.started", params);
 *
 * Ixlera.trackEvent(appStartedEvent);
 * }</pre>
 */
public final class AppStartedEvent extends Event {

    /**
     * Public; this is the value sent as the type of every application start event.
     */
    public static final String TYPE = "application-started";

    /**
     * Creates an InteractionEvent with provided action
     *
     * @param action event action
     */
    public AppStartedEvent(String action) {
        // Delegates with null params.
        this(action, null);
    }

    /**
     * Creates an InteractionEvent with provided action and additional params
     *
     * @param action event action
     * @param params event params
     */
    public AppStartedEvent(String action, TrackerParams params) {
        // The action is chosen by the caller; only the type is fixed.
        super(TYPE, action, params);
    }

}
