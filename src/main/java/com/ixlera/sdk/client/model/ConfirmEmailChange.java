/*
 * Immutable request body that pairs a token with a newsletter opt-in flag, serialized by Gson
 * under the annotated keys.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

public final class ConfirmEmailChange {
    @SerializedName("token")
    private final String token;

    /**
     * Primitive boolean, so Gson always writes a value here, false unless the constructor received
     * true.
     */
    @SerializedName("newsletterAgreement")
    private final boolean newsletterAgreement;

    public ConfirmEmailChange(String token, boolean newsletterAgreement) {
        this.token = token;
        this.newsletterAgreement = newsletterAgreement;
    }
}
