package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Use this class to initialize a payload which is used to send request to confirm a user account with a token in Ixlera Client API.
 */
public class ConfirmClient {
    /**
     * Body that confirms an account with the token that was sent to the user.
     */
    @SerializedName("token")
    private final String token;

    public ConfirmClient(String token) {
        this.token = token;
    }
}
