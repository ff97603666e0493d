/*
 * Holds one entry of the pushes list: a data block carrying the Ixlera push content, an optional
 * plain title-and-body notification, and a content-available flag. The flag stays false when the
 * JSON omits it. isSimplePush is true whenever the notification object is present, whatever data
 * holds.
 */
package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

public class IxleraPushResponse {
    @SerializedName("data")
    private IxleraPush data;
    @SerializedName("notification")
    private SimpleNotification notification;
    @SerializedName("contentAvailable")
    private boolean contentAvailable;

    /**
     * Returned as the base type; a cast to IxleraPush reaches its content.
     */
    public IxleraData getData() {
        return data;
    }

    public SimpleNotification getNotification() {
        return notification;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isSimplePush() {
        return (notification != null);
    }
}
