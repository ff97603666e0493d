/*
 * A Gson-mapped button holding an identifier, an action and label text. It has the same fields as
 * NotificationButton, but unlike that class it does not implement Serializable.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;

public class ActionButtons {

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("action")
    private Action action;

    @SerializedName("text")
    private String text;

    public Action getAction() {
        return action;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getText() {
        return text;
    }
}
