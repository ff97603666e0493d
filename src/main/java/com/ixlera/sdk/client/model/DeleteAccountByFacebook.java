/*
 * Immutable request body holding a Facebook token, a uuid and a device id. Each value is fixed in
 * the constructor, has no getter and is written by Gson under its annotated key.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

public final class DeleteAccountByFacebook {
    @SerializedName("facebookToken")
    private final String facebookToken;

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    public DeleteAccountByFacebook(String facebookToken, String uuid, String deviceId) {
        this.facebookToken = facebookToken;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
