package com.ixlera.sdk.injector.net.model.push.notification;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.injector.net.model.push.model.IxleraData;

/**
 * Push data whose "content" object holds the notification to build, alongside the fields of
 * IxleraData.
 */
public class IxleraPush extends IxleraData {
    @SerializedName("content")
    private IxleraNotification notification;

    public IxleraNotification getNotification() {
        return notification;
    }
}
