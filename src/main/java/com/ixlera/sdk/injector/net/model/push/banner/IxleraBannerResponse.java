/*
 * A Gson-mapped push response that pairs banner data with a notification and a content-available
 * flag, exposed only through getters.
 */
package com.ixlera.sdk.injector.net.model.push.banner;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.push.notification.ComplexNotification;

public class IxleraBannerResponse {

    @SerializedName("data")
    private IxleraBanner data;

    @SerializedName("notification")
    private ComplexNotification notification;

    /**
     * A missing key leaves this primitive at false.
     */
    @SerializedName("contentAvailable")
    private boolean contentAvailable;

    public IxleraBanner getData() {
        return data;
    }

    public ComplexNotification getNotification() {
        return notification;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }
}
