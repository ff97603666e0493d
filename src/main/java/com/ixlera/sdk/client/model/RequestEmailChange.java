/*
 * Immutable request body that carries the new email, the account password, the uuid and the device
 * id. Gson writes each under its annotated key, and the class has no getters.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

public final class RequestEmailChange {
    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    public RequestEmailChange(String email, String password, String uuid, String deviceId) {
        this.email = email;
        this.password = password;
        this.uuid = uuid;
        this.deviceId = deviceId;
    }
}
