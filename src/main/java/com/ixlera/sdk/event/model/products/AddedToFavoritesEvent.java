/*
 * Event sent with type "added-to-favorites"; the one-argument constructor passes null tracker
 * params to the base Event.
 */
package com.ixlera.sdk.event.model.products;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class AddedToFavoritesEvent extends Event {
    public AddedToFavoritesEvent(String uid) {
        this(uid, null);
    }

    public AddedToFavoritesEvent(String uid, TrackerParams params) {
        super("added-to-favorites", uid, params);
    }
}
