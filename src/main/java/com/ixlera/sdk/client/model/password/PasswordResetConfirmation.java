/*
 * Immutable request body that pairs a new password with the token confirming a reset; Gson writes
 * the fields as "password" and "token".
 */
package com.ixlera.sdk.client.model.password;

import com.google.gson.annotations.SerializedName;

public final class PasswordResetConfirmation {

    @SerializedName("password")
    private final String password;

    @SerializedName("token")
    private final String token;

    public PasswordResetConfirmation(String password, String token) {
        this.password = password;
        this.token = token;
    }
}
