/*
 * Session event sent with type "logged-out"; the one-argument constructor passes null tracker
 * params to the base Event.
 */
package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class LoggedOutEvent extends Event {
    public LoggedOutEvent(String uid) {
        this(uid, null);
    }

    public LoggedOutEvent(String uid, TrackerParams params) {
        super("logged-out", uid, params);
    }
}
