// Stand-in for the Ixlera SDK's com.ixlera.sdk.event.persistence.sqllite.DbEvent (not served by any registry).
package com.ixlera.sdk.event.persistence.sqllite;

import com.ixlera.sdk.event.Event;

/**
 * An event read back from the TrackerEvent table together with its row id, which removal uses.
 */
public class DbEvent {

    private final long id;
    private final Event event;

    public DbEvent(long id, Event event) {
        this.id = id;
        this.event = event;
    }

    public long getId() {
        return id;
    }

    public Event getEvent() {
        return event;
    }
}
