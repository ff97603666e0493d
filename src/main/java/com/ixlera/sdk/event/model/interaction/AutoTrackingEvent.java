/*
 * Builds screen auto-tracking events through one static factory. The private constructor forces
 * callers through create, which turns an action kind into a fixed type and action pair. It then
 * passes the label and params unchanged to the Event base.
 */
package com.ixlera.sdk.event.model.interaction;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.event.TrackerParams;

public final class AutoTrackingEvent extends Event {

    public enum AutoTrackerEventViewActionType {
        ViewTrackerEventViewActionTypeInteraction,
        ViewTrackerEventViewActionTypeVisited
    }

    private static final String ViewTrackerEventTypeVisitedScreen = "visited-screen";
    private static final String ViewTrackerEventTypeInteraction = "custom";

    private static final String ViewTrackerEventActionVisitedScreen = "screen.view";
    private static final String ViewTrackerEventActionInteraction = "screen.interaction";

    /**
     * Private, so every type and action pair comes from the mapping in create.
     */
    private AutoTrackingEvent(String type, String action, String label, TrackerParams params) {
        super(type, action, label, params);
    }

    public static AutoTrackingEvent create(AutoTrackerEventViewActionType type, String label, TrackerParams params) {
        // Only the interaction kind is checked: any other value, null included, yields
        // "visited-screen" with "screen.view", while interaction yields "custom" with
        // "screen.interaction".
        final String eventType = (type == AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeInteraction)
                ? ViewTrackerEventTypeInteraction
                : ViewTrackerEventTypeVisitedScreen;
        final String eventAction = (type == AutoTrackerEventViewActionType.ViewTrackerEventViewActionTypeInteraction)
                ? ViewTrackerEventActionInteraction
                : ViewTrackerEventActionVisitedScreen;
        return new AutoTrackingEvent(eventType, eventAction, label, params);
    }
}
