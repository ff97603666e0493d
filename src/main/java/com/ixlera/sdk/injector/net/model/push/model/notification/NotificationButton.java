/*
 * A Gson-mapped notification button that implements Serializable. Java serialization of an
 * instance succeeds only if the Action it holds is also Serializable.
 */
package com.ixlera.sdk.injector.net.model.push.model.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.Action;

import java.io.Serializable;

public class NotificationButton implements Serializable {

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
