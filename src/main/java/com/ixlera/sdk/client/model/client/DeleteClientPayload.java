package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Use this class to initialize a payload which is used to send request to delete specific user in Ixlera Client API.
 */
public class DeleteClientPayload {
    /**
     * Body for deleting the current client, authorized by its password.
     */
    @SerializedName("password")
    private final String password;

    public DeleteClientPayload(String password) {
        this.password = password;
    }
}
