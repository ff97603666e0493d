/*
 * Retrofit endpoints for profile sign-in and profile token refresh, each as a cold Single that
 * sends its request when subscribed.
 */
package com.ixlera.sdk.core.net.api;

import com.ixlera.sdk.core.net.api.model.payload.SignInProfilePayload;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface ProfileAccountApi {

    @POST(BaseApi.v4 + "auth/login/profile")
    Single<SignInResponse> profileSignIn(@Body SignInProfilePayload payload);

    @GET(BaseApi.v4 + "auth/refresh/profile")
    Single<SignInResponse> profileTokenRefresh();

    /**
     * Same public.pem path as in ClientAccountApi, returned as a raw body.
     */
    @GET(BaseApi.v4 + "public.pem")
    Single<ResponseBody> getJwtPublicKey();

}
