package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

/**
 * AppearedInLocationEvent is an event that informs about the user appearing at given coordinates.
 *
 * <p><br>Sample usage:</p>
 *
 * <pre>{@code
 * TrackerParams params = new TrackerParams();
 * params.put("category", "Clothes");
 *
 * double lat = 50.12345;
 * double lon = 30.12345;
 *
 * AppearedInLocationEvent appearedInLocationEvent = new AppearedInLocationEvent("user.appears", lat, lon, params);
 *
 * Ixlera.trackEvent(appearedInLocationEvent);
 * }</pre>
 */
public final class AppearedInLocationEvent extends Event {

    /**
     * Creates an InteractionEvent with provided action and location
     *
     * @param action event action
     */
    public AppearedInLocationEvent(String action, double lat, double lon) {
        // Delegates with null params.
        this(action, lat, lon, null);
    }

    /**
     * Creates an InteractionEvent with provided action, location and additional params
     *
     * @param action event action
     * @param params event params
     */
    public AppearedInLocationEvent(String action, double lat, double lon, TrackerParams params) {
        super("appeared-in-location", action, params);
        // Throws IllegalArgumentException if params already hold lat or lon. It runs before the
        // puts, so the coordinates written next cannot trip it.
        for (Params param : Params.values()) {
            if (this.params.containsKey(param.getKeyName())) {
                throw new IllegalArgumentException("Param key: " + param + " is reserved for this type of event. Please choose different key name.");
            }
        }
        // Stored as boxed doubles with no range check, so NaN or values outside ±90/±180 pass
        // through unchanged.
        this.params.put(Params.LAT.getKeyName(), lat);
        this.params.put(Params.LON.getKeyName(), lon);
    }


    private enum Params {

        LAT("lat"),
        LON("lon");

        private final String keyName;

        Params(String keyName) {
            this.keyName = keyName;
        }

        public String getKeyName() {
            return keyName;
        }
    }
}
