/*
 * Maps a priority name from a payload to both a NotificationCompat priority and a channel
 * importance. getPriorityValue(String) scans the constants for an exact, case-sensitive apiName
 * match and falls back to UNKNOWN.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public enum Priority {
    NORMAL("NORMAL", NotificationCompat.PRIORITY_DEFAULT, NotificationManagerCompat.IMPORTANCE_DEFAULT),
    HIGH("HIGH", NotificationCompat.PRIORITY_HIGH, NotificationManagerCompat.IMPORTANCE_HIGH),
    /**
     * This can read NORMAL's fields because enum constants are constructed in declaration order,
     * so UNKNOWN behaves like NORMAL.
     */
    UNKNOWN("UNKNOWN", NORMAL.priority, NORMAL.importance);

    private final int priority;
    private final int importance;
    private final String apiName;

    Priority(String apiName, int priority, int importance) {
        this.apiName = apiName;
        this.priority = priority;
        this.importance = importance;
    }

    public static Priority getPriorityValue(String priorityValueString) {
        for (Priority priorityValue : values()) {
            // Calling equals on the constant's name means null input reaches UNKNOWN without
            // throwing; "high" in lower case also becomes UNKNOWN.
            if (priorityValue.getApiName().equals(priorityValueString)) {
                return priorityValue;
            }
        }
        return UNKNOWN;
    }

    public String getApiName() {
        return apiName;
    }

    public int getImportance() {
        return importance;
    }

    public int getPriorityValue() {
        return priority;
    }
}
