/*
 * Request body for email and password sign-in; Gson writes all five fields under their
 * @SerializedName keys.
 */
package com.ixlera.sdk.core.net.api.model.payload;

import com.google.gson.annotations.SerializedName;

public final class SignInClientPayload {
    @SerializedName("apiKey")
    private final String apiKey;

    @SerializedName("password")
    private final String password;

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("email")
    private String email;

    /**
     * The parameter order is apiKey, email, password, uuid, deviceId, which differs from the field
     * order, so callers pass the login before the password.
     */
    public SignInClientPayload(String apiKey, String email, String password, String uuid, String deviceId) {
        this.apiKey = apiKey;
        this.password = password;
        this.uuid = uuid;
        this.deviceId = deviceId;
        this.email = email;
    }
}
