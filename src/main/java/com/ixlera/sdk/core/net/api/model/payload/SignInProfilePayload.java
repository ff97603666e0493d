/*
 * Request body that carries only the API key, written under the "apiKey" key.
 */
package com.ixlera.sdk.core.net.api.model.payload;

import com.google.gson.annotations.SerializedName;

public final class SignInProfilePayload {
    @SerializedName("apiKey")
    private final String apiKey;

    public SignInProfilePayload(String apiKey) {
        this.apiKey = apiKey;
    }
}
