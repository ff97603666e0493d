package com.ixlera.sdk.core.net.api;

import com.ixlera.sdk.core.net.api.model.payload.AuthFacebookPayload;
import com.ixlera.sdk.core.net.api.model.payload.OAuthPayload;
import com.ixlera.sdk.core.net.api.model.payload.SignInAnonymousPayload;
import com.ixlera.sdk.core.net.api.model.payload.SignInClientPayload;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;

import i.b.i_2;

import n.z.a;
import n.z.f_2;
import n.z.n_2;

import okhttp3.f0;

/**
 * Every path joins BaseApi.v4 with a relative suffix, and every sign-in variant returns a
 * SignInResponse.
 */
public interface ClientAccountApi {

    @n_2(BaseApi.v4 + "auth/login/client")
    i_2<SignInResponse> signIn(@a SignInClientPayload payload);

    @n_2(BaseApi.v4 + "auth/login/client/anonymous")
    i_2<SignInResponse> signInAnonymous(@a SignInAnonymousPayload payload);

    @n_2(BaseApi.v4 + "auth/login/client/facebook")
    i_2<SignInResponse> authenticateByFacebook(@a AuthFacebookPayload payload);

    /**
     * Takes the same payload as authenticateByFacebook; only the path differs.
     */
    @n_2(BaseApi.v4 + "auth/login/client/facebook/no-registration")
    i_2<SignInResponse> authenticateByFacebookRegistered(@a AuthFacebookPayload payload);

    @n_2(BaseApi.v4 + "auth/login/client/oauth")
    i_2<SignInResponse> authenticateByOAuth(@a OAuthPayload payload);

    @f_2(BaseApi.v4 + "auth/refresh/client")
    i_2<SignInResponse> clientTokenRefresh();

    /**
     * Same path as ProfileAccountApi.getJwtPublicKey.
     */
    @f_2(BaseApi.v4 + "public.pem")
    i_2<f0> getJwtPublicKey();

}
