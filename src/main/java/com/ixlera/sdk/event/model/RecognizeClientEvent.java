package com.ixlera.sdk.event.model;

import com.ixlera.sdk.event.Event;

import java.util.HashMap;

/**
 * This special event is created when parameters associated with client need to be updated.
 * All parameters passed to {@link HashMap} will be stored under client's details
 */
public class RecognizeClientEvent extends Event {

    /**
     * Same type as CustomEvent, so the action below is what marks a client update.
     */
    private static final String RECOGNIZE_CLIENT_EVENT_TYPE = "custom";
    private static final String RECOGNIZE_CLIENT_EVENT_ACTION = "client.createOrUpdate";
    private static final String RECOGNIZE_CLIENT_EVENT_LABEL = "client";

    /**
     * Creates client recognize event that will update information about client associated with given params
     *
     * @param params that will be updated
     */
    public RecognizeClientEvent(HashMap<String, Object> params) {
        // The given map is passed on without any reserved-key check, unlike the product and
        // location events.
        super(RECOGNIZE_CLIENT_EVENT_TYPE, RECOGNIZE_CLIENT_EVENT_ACTION, RECOGNIZE_CLIENT_EVENT_LABEL, params);
    }
}
