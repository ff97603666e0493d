/*
 * Push event sent with type "cancelled"; the one-argument constructor passes null tracker params
 * to Event.
 */
package com.ixlera.sdk.event.model.push;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public class CancelledPushEvent extends Event {
	public CancelledPushEvent(String uid) {
		this(uid, null);
	}

	public CancelledPushEvent(String uid, TrackerParams params) {
		super("cancelled", uid, params);
	}
}
