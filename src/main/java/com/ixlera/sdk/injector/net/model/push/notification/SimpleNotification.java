/*
 * Holds the title and body of a push as Gson reads them, each null when absent. The has checks
 * test only for null, so an empty string still counts as present.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleNotification implements Serializable {
    @SerializedName("body")
    protected String body;
    @SerializedName("title")
    protected String title;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public boolean hasBody() {
        return body != null;
    }

    public boolean hasTitle() {
        return title != null;
    }
}
