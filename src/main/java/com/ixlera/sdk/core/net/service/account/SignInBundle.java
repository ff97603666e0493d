/*
 * Mutable holder filled in steps during sign-in, the signing key first and then the JWT. Both
 * setters return this, so they can serve directly as map results.
 */
package com.ixlera.sdk.core.net.service.account;

public class SignInBundle {

    private String jwtToken;
    private String signingKey;

    public SignInBundle() {
    }

    public String getJwtToken() {
        return jwtToken;
    }

    public String getSigningKey() {
        return signingKey;
    }

    public SignInBundle setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
        return this;
    }

    public SignInBundle setSigningKey(String signingKey) {
        this.signingKey = signingKey;
        return this;
    }
}
