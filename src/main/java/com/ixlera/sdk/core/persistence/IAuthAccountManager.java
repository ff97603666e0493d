/*
 * Contract for holding the current auth token and API key, and for reporting whether that token is
 * signed in, expired or due for refresh.
 */
package com.ixlera.sdk.core.persistence;

import com.ixlera.sdk.core.model.Token;

public interface IAuthAccountManager {
    boolean isSignedIn();

    boolean isTokenExpired();

    boolean shouldRefresh();

    void setToken(Token token);

    void clearToken();

    void setAuthToken(String jwtToken, String projectId) throws Exception;

    Token getToken();

    String getApiKey();

    void setApiKey(String apiKey);
}
