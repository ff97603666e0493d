/*
 * Retrofit endpoints for client authentication: sign-in by credentials, anonymously, through
 * Facebook or OAuth, plus token refresh and the JWT public key. Each method returns a cold Single,
 * so no request is sent until something subscribes. Request bodies are serialized and responses
 * parsed by the Gson converter configured elsewhere.
 */
package com.ixlera.sdk.core.net.api;

import com.ixlera.sdk.core.net.api.model.payload.AuthFacebookPayload;
import com.ixlera.sdk.core.net.api.model.payload.OAuthPayload;
import com.ixlera.sdk.core.net.api.model.payload.SignInAnonymousPayload;
import com.ixlera.sdk.core.net.api.model.payload.SignInClientPayload;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface ClientAccountApi {

    @POST(BaseApi.v4 + "auth/login/client")
    Single<SignInResponse> signIn(@Body SignInClientPayload payload);

    @POST(BaseApi.v4 + "auth/login/client/anonymous")
    Single<SignInResponse> signInAnonymous(@Body SignInAnonymousPayload payload);

    @POST(BaseApi.v4 + "auth/login/client/facebook")
    Single<SignInResponse> authenticateByFacebook(@Body AuthFacebookPayload payload);

    /**
     * Same payload as authenticateByFacebook but posted to the no-registration path.
     */
    @POST(BaseApi.v4 + "auth/login/client/facebook/no-registration")
    Single<SignInResponse> authenticateByFacebookRegistered(@Body AuthFacebookPayload payload);

    @POST(BaseApi.v4 + "auth/login/client/oauth")
    Single<SignInResponse> authenticateByOAuth(@Body OAuthPayload payload);

    /**
     * Takes no arguments and sends no body, so the request carries only what the HTTP client adds
     * to it.
     */
    @GET(BaseApi.v4 + "auth/refresh/client")
    Single<SignInResponse> clientTokenRefresh();

    /**
     * Returned as a raw ResponseBody, so the PEM text reaches the caller without Gson parsing.
     */
    @GET(BaseApi.v4 + "public.pem")
    Single<ResponseBody> getJwtPublicKey();

}
