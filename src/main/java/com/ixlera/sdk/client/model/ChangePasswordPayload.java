package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Use this class to initialize a ChangePassword request payload.
 */
public final class ChangePasswordPayload {

    /**
     * Request body for a password change; fields are set once in the constructor and never change.
     */
    @SerializedName("oldPassword")
    private final String oldPassword;

    @SerializedName("password")
    private final String password;

    @SerializedName("deviceId")
    private final String deviceId;

    /**
     * Use this class to initialize a ChangePassword request payload.
     *
     * @param oldPassword current password
     * @param password new password
     * @param deviceId device id
     */
    public ChangePasswordPayload(
            String oldPassword,
            String password,
            String deviceId) {
        this.oldPassword = oldPassword;
        this.password = password;
        this.deviceId = deviceId;
    }
}
