/*
 * Request body for anonymous sign-in, carrying only the API key and the two device identifiers,
 * uuid and deviceId, each under its @SerializedName key.
 */
package com.ixlera.sdk.core.net.api.model.payload;

import com.google.gson.annotations.SerializedName;

public final class SignInAnonymousPayload {
    @SerializedName("apiKey")
    private final String apiKey;

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    public SignInAnonymousPayload(String apiKey, String uuid, String deviceId) {
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
