/*
 * Push event sent with type "viewed"; the one-argument constructor passes null tracker params to
 * Event.
 */
package com.ixlera.sdk.event.model.push;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public class ViewedPushEvent extends Event {
	public ViewedPushEvent(String uid) {
		this(uid, null);
	}

	public ViewedPushEvent(String uid, TrackerParams params) {
		super("viewed", uid, params);
	}
}
