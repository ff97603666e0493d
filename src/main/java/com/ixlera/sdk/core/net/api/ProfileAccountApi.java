package com.ixlera.sdk.core.net.api;

import com.ixlera.sdk.core.net.api.model.payload.SignInProfilePayload;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import i.b.i_2;

import n.z.a;
import n.z.f_2;
import n.z.n_2;

import okhttp3.f0;

public interface ProfileAccountApi {

    @n_2(BaseApi.v4 + "auth/login/profile")
    i_2<SignInResponse> profileSignIn(@a SignInProfilePayload payload);

    /**
     * Unlike profileSignIn, this takes no payload. Both return SignInResponse, like the
     * client-account calls.
     */
    @f_2(BaseApi.v4 + "auth/refresh/profile")
    i_2<SignInResponse> profileTokenRefresh();

    @f_2(BaseApi.v4 + "public.pem")
    i_2<f0> getJwtPublicKey();

}
