/*
 * Immutable request body holding a phone number and a device id, serialized by Gson under the keys
 * phone and deviceId.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

public final class RequestPhoneUpdate {
    @SerializedName("phone")
    private final String phone;

    @SerializedName("deviceId")
    private final String deviceId;

    public RequestPhoneUpdate(String phone, String deviceId) {
        this.phone = phone;
        this.deviceId = deviceId;
    }
}
