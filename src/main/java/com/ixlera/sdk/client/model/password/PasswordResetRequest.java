/*
 * Immutable request body carrying only the email a password reset is requested for, serialized as
 * "email".
 */
package com.ixlera.sdk.client.model.password;

import com.google.gson.annotations.SerializedName;

public final class PasswordResetRequest {

    @SerializedName("email")
    private final String email;

    public PasswordResetRequest(String email) {
        this.email = email;
    }
}
