/*
 * Adds an action, icon, priority and sound to the title and body inherited from
 * SimpleNotification, as Gson fills them from JSON. Each has check reports whether its field was
 * present. Priority is stored as the raw string and converted to a Priority on every getPriority
 * call. hasPriority also rejects a string that converts to UNKNOWN.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;
import com.ixlera.sdk.injector.net.model.push.model.notification.Priority;

import java.io.Serializable;

public class ComplexNotification extends SimpleNotification implements Serializable {
    @SerializedName("action")
    private Action action;
    @SerializedName("icon")
    private String icon;
    @SerializedName("priority")
    private String priority;
    @SerializedName("sound")
    private String sound;

    public Action getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    public Priority getPriority() {
        return Priority.getPriorityValue(priority);
    }

    public String getSound() {
        return sound;
    }

    public boolean hasAction() {
        return action != null;
    }

    public boolean hasIcon() {
        return icon != null;
    }

    public boolean hasPriority() {
        return priority != null && getPriority() != Priority.UNKNOWN;
    }

    public boolean hasSound() {
        return sound != null;
    }
}
