/*
 * Implements client authentication against the account API through a Retrofit proxy. Each of the
 * five sign-in methods runs the same two-step chain. First a new SignInBundle is created, the JWT
 * public key is fetched as text and stored in it. Only after that succeeds is the sign-in request
 * sent, and its token is added to the same bundle. The steps run one after another through
 * flatMap, so an error in the key step ends the Single, and the sign-in request is never made. The
 * service is created lazily, with its base URL optionally replaced by a custom auth config.
 */
package com.ixlera.sdk.core.net.service.account;

import com.ixlera.sdk.client.CustomClientAuthConfig;
import com.ixlera.sdk.client.config.ClientSDKConfig;
import com.ixlera.sdk.client.config.IClientSDKConfig;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.core.Ixlera;
import com.ixlera.sdk.core.net.api.ClientAccountApi;
import com.ixlera.sdk.core.net.api.model.payload.AuthFacebookPayload;
import com.ixlera.sdk.core.net.api.model.payload.OAuthPayload;
import com.ixlera.sdk.core.net.api.model.payload.SignInAnonymousPayload;
import com.ixlera.sdk.core.net.api.model.payload.SignInClientPayload;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;
import com.ixlera.sdk.core.net.service.BaseService;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class ClientAccountWebService extends BaseService<ClientAccountApi> implements IClientAccountService {

    /**
     * Holds the lazily built service. The config it was built with, including any custom base URL,
     * stays fixed from then on.
     */
    private static IClientAccountService instance;

    private ClientAccountWebService(final IClientSDKConfig clientSDKConfig) {
        super(clientSDKConfig, ClientAccountApi.class);
    }

    /**
     * Creates the service on the first call; later calls return the same object even if the custom
     * auth config changes afterwards.
     */
    public static IClientAccountService getInstance() {
        if (instance == null) {
            IClientSDKConfig clientSDKConfig = ClientSDKConfig.getInstance();
            final CustomClientAuthConfig customClientAuthConfig = Ixlera.getCustomClientAuthConfig();
            // Without a custom auth config, the object returned by ClientSDKConfig.getInstance()
            // is passed on as it is.
            if (customClientAuthConfig != null) {
                try {
                    // The config is cloned first, so setBaseURL below is called on the copy rather
                    // than on the object that ClientSDKConfig.getInstance() returns.
                    clientSDKConfig = (IClientSDKConfig) clientSDKConfig.clone();
                } catch (CloneNotSupportedException e) {
                    // The checked exception is rethrown unchecked, so getInstance fails, instance
                    // stays null and the next call tries again.
                    throw new RuntimeException(e);
                }
                // Only the base URL is replaced; the timeouts and other settings come from the
                // cloned config.
                clientSDKConfig.setBaseURL(customClientAuthConfig.getBaseURL());
            }
            instance = new ClientAccountWebService(clientSDKConfig);
        }
        return instance;
    }

    @Override
    public Single<SignInBundle> signIn(String apiKey, final String login, final String password, final String uuid, final String deviceId) {
        // The bundle is created here, when signIn is called, not when the Single is subscribed.
        // Subscribing the returned Single twice therefore reuses and overwrites the same bundle.
        return Single.just(new SignInBundle())
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        // Step one fetches the JWT public key; the two maps below turn its
                        // response body into the bundle's signing key.
                        return api.getJwtPublicKey()
                                .map(new Function<ResponseBody, String>() {
                                    @Override
                                    public String apply(final ResponseBody value) throws Exception {
                                        // The key is stored exactly as the String that string() yields,
                                        // with no parsing or validation here.
                                        return value.string();
                                    }
                                })
                                .map(new Function<String, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final String value) throws Exception {
                                        // setSigningKey returns the bundle itself, so the object
                                        // passed to the next flatMap is the one created by
                                        // Single.just.
                                        return signInBundle.setSigningKey(value);
                                    }
                                });
                    }
                })
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        // The payload is built from the method's captured arguments, only after
                        // the signing key has arrived.
                        return api.signIn(new SignInClientPayload(apiKey, login, password, uuid, deviceId))
                                .map(new Function<SignInResponse, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final SignInResponse signInResponse) throws Exception {
                                        // The bundle that reaches the caller holds both values. If
                                        // the response has no token, jwtToken is set to null
                                        // instead of failing.
                                        return signInBundle.setJwtToken(signInResponse.getAuthToken());
                                    }
                                });
                    }
                });
    }

    /**
     * Same two steps as signIn, but the second request carries only the API key and the device
     * identifiers, with no credentials.
     */
    @Override
    public Single<SignInBundle> signInAnonymous(String apiKey, final String uuid, final String deviceId) {
        return Single.just(new SignInBundle())
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        return api.getJwtPublicKey()
                                .map(new Function<ResponseBody, String>() {
                                    @Override
                                    public String apply(final ResponseBody value) throws Exception {
                                        // string() reads the whole body as text, so the key
                                        // response is consumed at this point.
                                        return value.string();
                                    }
                                })
                                .map(new Function<String, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final String value) throws Exception {
                                        return signInBundle.setSigningKey(value);
                                    }
                                });
                    }
                })
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        return api.signInAnonymous(new SignInAnonymousPayload(apiKey, uuid, deviceId))
                                .map(new Function<SignInResponse, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final SignInResponse signInResponse) throws Exception {
                                        return signInBundle.setJwtToken(signInResponse.getAuthToken());
                                    }
                                });
                    }
                });
    }

    /**
     * No public key is fetched here, and the raw SignInResponse is returned directly. The request
     * carries whatever Authorization header HeaderInterceptor adds from the stored token; if that
     * request gets a 401, HeaderInterceptor clears the token.
     */
    @Override
    public Single<SignInResponse> clientTokenRefresh() {
        return api.clientTokenRefresh();
    }

    /**
     * Same two-step chain as signIn. The Facebook token, agreements and attributes all go into one
     * AuthFacebookPayload, which leaves a null agreements or attributes unset.
     */
    @Override
    public Single<SignInBundle> authenticateByFacebook(String facebookToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes) {
        return Single.just(new SignInBundle())
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        return api.getJwtPublicKey()
                                .map(new Function<ResponseBody, String>() {
                                    @Override
                                    public String apply(final ResponseBody value) throws Exception {
                                        return value.string();
                                    }
                                })
                                .map(new Function<String, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final String value) throws Exception {
                                        return signInBundle.setSigningKey(value);
                                    }
                                });
                    }
                })
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        // The payload is built inside flatMap, so attributes are flattened to a
                        // map only once the signing key has arrived, not when the method is
                        // called.
                        return api.authenticateByFacebook(new AuthFacebookPayload(facebookToken, apiKey, uuid, deviceId, agreements, attributes))
                                .map(new Function<SignInResponse, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final SignInResponse signInResponse) throws Exception {
                                        return signInBundle.setJwtToken(signInResponse.getAuthToken());
                                    }
                                });
                    }
                });
    }

    /**
     * Variant of authenticateByFacebook that calls the authenticateByFacebookRegistered endpoint
     * with the same payload type, but with no agreements or attributes.
     */
    @Override
    public Single<SignInBundle> authenticateByFacebookRegistered(String facebookToken, String apiKey, String uuid, String deviceId) {
        return Single.just(new SignInBundle())
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        return api.getJwtPublicKey()
                                .map(new Function<ResponseBody, String>() {
                                    @Override
                                    public String apply(final ResponseBody value) throws Exception {
                                        return value.string();
                                    }
                                })
                                .map(new Function<String, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final String value) throws Exception {
                                        return signInBundle.setSigningKey(value);
                                    }
                                });
                    }
                })
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        // Passing null for both makes the AuthFacebookPayload constructor skip
                        // them, so the body carries only the token, the API key and the device
                        // identifiers.
                        return api.authenticateByFacebookRegistered(new AuthFacebookPayload(facebookToken, apiKey, uuid, deviceId, null, null))
                                .map(new Function<SignInResponse, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final SignInResponse signInResponse) throws Exception {
                                        return signInBundle.setJwtToken(signInResponse.getAuthToken());
                                    }
                                });
                    }
                });
    }

    /**
     * OAuth counterpart of authenticateByFacebook. The chain is identical, but the external token
     * is sent as accessToken in an OAuthPayload to authenticateByOAuth.
     */
    @Override
    public Single<SignInBundle> authenticateByOAuth(String accessToken, String apiKey, String uuid, String deviceId, Agreements agreements, Attributes attributes) {
        return Single.just(new SignInBundle())
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        return api.getJwtPublicKey()
                                .map(new Function<ResponseBody, String>() {
                                    @Override
                                    public String apply(final ResponseBody value) throws Exception {
                                        return value.string();
                                    }
                                })
                                .map(new Function<String, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final String value) throws Exception {
                                        return signInBundle.setSigningKey(value);
                                    }
                                });
                    }
                })
                .flatMap(new Function<SignInBundle, SingleSource<? extends SignInBundle>>() {
                    @Override
                    public SingleSource<? extends SignInBundle> apply(final SignInBundle signInBundle) throws Exception {
                        return api.authenticateByOAuth(new OAuthPayload(accessToken, apiKey, uuid, deviceId, agreements, attributes))
                                .map(new Function<SignInResponse, SignInBundle>() {
                                    @Override
                                    public SignInBundle apply(final SignInResponse signInResponse) throws Exception {
                                        return signInBundle.setJwtToken(signInResponse.getAuthToken());
                                    }
                                });
                    }
                });
    }
}
