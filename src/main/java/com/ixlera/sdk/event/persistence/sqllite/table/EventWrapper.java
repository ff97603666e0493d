/*
 * Rebuilds an Event from stored column values: the Event constructor takes type, action, label and
 * params, and client params are set afterwards.
 */
package com.ixlera.sdk.event.persistence.sqllite.table;

import com.ixlera.sdk.event.Event;

import java.util.HashMap;

class EventWrapper extends Event {
    EventWrapper(String type, String action, String label, HashMap<String, Object> params,
                 HashMap<String, Object> clientParams) {
        super(type, action, label, params);
        setClientParams(clientParams);
    }
}
