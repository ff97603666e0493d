/*
 * Response body of the sign-in calls. Gson maps the JSON "token" value into authToken, which stays
 * null when that key is absent.
 */
package com.ixlera.sdk.core.net.api.model.response;

import com.google.gson.annotations.SerializedName;

public class SignInResponse {
    @SerializedName("token")
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }
}
