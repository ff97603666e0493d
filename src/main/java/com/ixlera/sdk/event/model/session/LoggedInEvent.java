/*
 * Session event sent with type "logged-in"; the one-argument constructor passes null tracker
 * params to the base Event.
 */
package com.ixlera.sdk.event.model.session;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class LoggedInEvent extends Event {
    public LoggedInEvent(String uid) {
        this(uid, null);
    }

    public LoggedInEvent(String uid, TrackerParams params) {
        super("logged-in", uid, params);
    }
}
