/*
 * Client account operations, each returning an RxJava Single. clientTokenRefresh yields the raw
 * SignInResponse. The other five methods yield a SignInBundle holding the issued JWT and the
 * signing key fetched alongside it.
 */
package com.ixlera.sdk.core.net.service.account;

import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import io.reactivex.Single;

public interface IClientAccountService {

    Single<SignInBundle> signIn(String apiKey, String login, String password, String uuid, String deviceId);

    Single<SignInBundle> signInAnonymous(String apiKey, String uuid, String deviceId);

    Single<SignInResponse> clientTokenRefresh();


    Single<SignInBundle> authenticateByFacebook(String facebookToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes);


    /**
     * Takes no agreements or attributes; the web implementation sends both as null.
     */
    Single<SignInBundle> authenticateByFacebookRegistered(String facebookToken, String apiKey, String uuid, String deviceId);


    Single<SignInBundle> authenticateByOAuth(String accessToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes);
}
