/*
 * Works out sign-in, expiry and refresh state from the token that the subclass stores. Subclasses
 * supply getToken and setToken. isSignedIn, isTokenExpired and shouldRefresh each read the token
 * once. The last two compare its expiration with the current Unix time in seconds.
 */
package com.ixlera.sdk.core.persistence;

import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.settings.GeneralSettings;

import java.util.Calendar;
import java.util.Date;

public abstract class AuthAccountManager implements IAuthAccountManager {

    @Override
    public void clearToken() {
        setToken(null);
    }

    @Override
    public boolean isSignedIn() {
        Token token = getToken();
        if (token == null) return false;
        // A token counts as signed in only if its realm is CLIENT; a token with any other realm
        // gives false.
        return token.getTokenRLM() == Token.TokenRLM.CLIENT;
    }

    @Override
    public boolean isTokenExpired() {
        Token token = getToken();
        if (token == null) return true;

        long currentTime = (new Date().getTime()) / 1000;
        long expirationTime = token.getExpirationUnixTime();

        // Expiry is inclusive: at the exact expiration second the token already counts as expired.
        return currentTime >= expirationTime;
    }

    @Override
    public void setAuthToken(String token, String projectId) throws Exception {
        setToken(Token.decodeFromJWT(token, projectId));
    }

    @Override
    public boolean shouldRefresh() {
        Token token = getToken();
        // With no token at all, a refresh is always requested.
        if (token == null) return true;

        Date currentDate = Calendar.getInstance().getTime();
        long tokenExpiration = token.getExpirationUnixTime();
        long currentTime = currentDate.getTime() / 1000;

        // Example: a token expiring at 1000 with the current time at 940 has 60 seconds left, so a
        // refresh is due if the configured minimum interval is above 60.
        return tokenExpiration - currentTime < GeneralSettings.getInstance().getMinTokenRefreshInterval();
    }
}
