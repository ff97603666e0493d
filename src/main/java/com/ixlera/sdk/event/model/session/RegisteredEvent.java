/*
 * Session event sent with type "registered"; the one-argument constructor passes null tracker
 * params to the base Event.
 */
package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class RegisteredEvent extends Event {
    public RegisteredEvent(String uid) {
        this(uid, null);
    }

    public RegisteredEvent(String uid, TrackerParams params) {
        super("registered", uid, params);
    }
}
