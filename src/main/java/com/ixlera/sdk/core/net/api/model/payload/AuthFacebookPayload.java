/*
 * Request body for Facebook-token authentication, which Gson writes under the @SerializedName
 * keys. The constructor copies its arguments, and agreements and attributes are optional.
 */
package com.ixlera.sdk.core.net.api.model.payload;

import com.google.gson.annotations.SerializedName;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;

import java.util.HashMap;

public final class AuthFacebookPayload {
    @SerializedName("facebookToken")
    private final String facebookToken;

    @SerializedName("apiKey")
    private final String apiKey;

    @SerializedName("uuid")
    private final String uuid;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("agreements")
    private Agreements agreements;

    @SerializedName("attributes")
    private HashMap<String, String> attributes;

    public AuthFacebookPayload(String facebookToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes) {
        this.facebookToken = facebookToken;
        this.apiKey = apiKey;
        this.uuid = uuid;
        this.deviceId = deviceId;
        if (agreements != null)
            this.agreements = agreements;
        // This null check keeps a missing Attributes from being dereferenced. When the argument is
        // null the field stays null; otherwise only its property map is sent.
        if (attributes != null)
            this.attributes = attributes.getProperties();
    }
}
