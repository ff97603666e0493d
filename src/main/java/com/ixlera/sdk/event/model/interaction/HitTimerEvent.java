package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * HitTimerEvent is a granular InteractionEvent with User interactions
 *
 * <p><br>Sample usage:</p>
 *
 * <pre>{@code
 * TrackerParams params = new TrackerParams();
 * params.put("category", "Clothes");
 *
 * HitTimerEvent hitTimerEvent = new HitTimerEvent("time.spend", params);
 *
 * Ixlera.trackEvent(hitTimerEvent);
 * }</pre>
 */
public final class HitTimerEvent extends Event {

    /**
     * Creates an InteractionEvent with provided action
     *
     * @param action event action
     */
    public HitTimerEvent(String action) {
        // Delegates with null params.
        this(action, null);
    }

    /**
     * Creates an InteractionEvent with provided action and additional params
     *
     * @param action event action
     * @param params event params
     */
    public HitTimerEvent(String action, TrackerParams params) {
        // The type is fixed; callers choose only the action and optional params, which this class
        // does not check for reserved keys.
        super("hit-timer", action, params);
    }

}
