package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Use this class to initialize a payload which is used to send request to activate a user account in Ixlera Client API.
 */
public class ActivateClient {
    /**
     * Body that asks for account activation for the given email.
     */
    @SerializedName("email")
    private final String email;

    public ActivateClient(String email) {
        this.email = email;
    }
}
