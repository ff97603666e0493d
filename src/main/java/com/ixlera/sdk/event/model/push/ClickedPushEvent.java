/*
 * Push event sent with type "clicked"; the one-argument constructor passes null tracker params to
 * Event.
 */
package com.ixlera.sdk.event.model.push;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public class ClickedPushEvent extends Event {
	public ClickedPushEvent(String uid) {
		this(uid, null);
	}

	public ClickedPushEvent(String uid, TrackerParams params) {
		super("clicked", uid, params);
	}
}
