/*
 * Builds the network calls behind the Client facade and keeps local account state in step with
 * their results. Each request is subscribed on the io scheduler and observed on the Android main
 * thread, then wrapped in an IApiCall or IDataApiCall. Sign-in flows first resolve a uuid through
 * getProperUuid and store the returned JWT token and signing key inside the stream. On success
 * they mark the sign-in complete and call onAccountContextChanged. Account deletion clears the
 * token and starts a new anonymous client, getAccount caches its result, and getToken refreshes
 * the session before reading the token.
 */
package com.ixlera.sdk.client;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.NoTokenException;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.net.ClientSessionRefresher;
import com.ixlera.sdk.client.net.service.ClientWebService;
import com.ixlera.sdk.client.net.service.IClientWebService;
import com.ixlera.sdk.client.persistence.ClientAccountManager;
import com.ixlera.sdk.client.persistence.IClientAccountManager;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.net.BasicApiCall;
import com.ixlera.sdk.core.net.BasicDataApiCall;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.net.OnSuccessApiCall;
import com.ixlera.sdk.core.net.OnSuccessDataApiCall;
import com.ixlera.sdk.core.net.OnSuccessDataListener;
import com.ixlera.sdk.core.net.OnSuccessListener;
import com.ixlera.sdk.core.net.service.account.ClientAccountWebService;
import com.ixlera.sdk.core.net.service.account.IClientAccountService;
import com.ixlera.sdk.core.net.service.account.SignInBundle;
import com.ixlera.sdk.core.persistence.manager.CacheManager;
import com.ixlera.sdk.core.utils.DeviceInfoUtils;
import com.ixlera.sdk.event.Tracker;
import com.ixlera.sdk.event.model.RecognizeClientEvent;
import com.ixlera.sdk.injector.Injector;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

@SuppressWarnings("ResultOfMethodCallIgnored")
class ClientSDK {

    /**
     * Holds the api key, uuid and auth token that the flows here read and write. getToken instead
     * reads the manager instance emitted by the session refresher.
     */
    private final IClientAccountManager accountManager = ClientAccountManager.getInstance();
    private final IClientWebService clientService = ClientWebService.getInstance();
    private final IClientAccountService accountWebService = ClientAccountWebService.getInstance();

    private final ClientSessionRefresher clientSessionRefresher = ClientSessionRefresher.getInstance();

    /**
     * Called from onAccountContextChanged, so it must be non-null for success handlers to finish
     * after sign-in, registration or deletion.
     */
    private final OnRegisterForPushListener registerForPushListener;

    ClientSDK(OnRegisterForPushListener registerForPushListener){
        this.registerForPushListener = registerForPushListener;
    }

    /**
     * getProperUuid runs when the call is built, not when it is subscribed. It may therefore
     * already clear a stored token when the uuid derived from the login name differs from the
     * current one.
     */
    IApiCall signIn(String name, String password, String deviceId) {

        Single<SignInBundle> observable = accountWebService
                .signIn(
                        accountManager.getApiKey(),
                        name,
                        password,
                        getProperUuid(name),
                        deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SignInBundle, SignInBundle>() {
                    // Because observeOn comes before map, the token and signing key are stored on
                    // the main thread, before any subscriber receives the result.
                    @Override
                    public SignInBundle apply(SignInBundle signInReturn) throws Exception {
                        accountManager.setAuthToken(signInReturn.getJwtToken(), signInReturn.getSigningKey());
                        return signInReturn;
                    }
                });

        return new OnSuccessApiCall<>(
                observable,
                new OnSuccessListener() {
                    @Override
                    public void onSuccess() {
                        // Marks the sign-in complete, then triggers push re-registration and a
                        // banner fetch for the new account context.
                        accountManager.onSigningSuccess();
                        onAccountContextChanged();
                    }
                });
    }

    IApiCall authenticateByFacebook(String accessToken, final String deviceId, Agreements agreements, Attributes attributes, String uuid) {

        // Without an explicit uuid, the Facebook access token itself is the identifier given to
        // onSigningAttempt. For example, a null uuid and token T give getProperUuid(T).
        final String properUuid = getProperUuid(uuid == null ? accessToken : uuid);

        Single<SignInBundle> observable = accountWebService
                .authenticateByFacebook(
                        accessToken,
                        accountManager.getApiKey(),
                        properUuid,
                        deviceId,
                        agreements,
                        attributes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SignInBundle, SignInBundle>() {
                    @Override
                    public SignInBundle apply(SignInBundle signInReturn) throws Exception {
                        accountManager.setAuthToken(signInReturn.getJwtToken(), signInReturn.getSigningKey());
                        return signInReturn;
                    }
                });

        return new OnSuccessApiCall<>(observable, new OnSuccessListener() {
            @Override
            public void onSuccess() {
                accountManager.onSigningSuccess();
                onAccountContextChanged();
            }
        });

    }

    IApiCall authenticateByFacebookRegistered(String accessToken, String deviceId, String uuid) {
        // Same uuid rule as authenticateByFacebook: the access token stands in when uuid is null,
        // and a result that differs from the current uuid clears the stored token.
        uuid = getProperUuid(uuid == null ? accessToken : uuid);

        Single<SignInBundle> observable = accountWebService
                .authenticateByFacebookRegistered(
                        accessToken,
                        accountManager.getApiKey(),
                        uuid,
                        deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SignInBundle, SignInBundle>() {
                    @Override
                    public SignInBundle apply(SignInBundle signInReturn) throws Exception {
                        accountManager.setAuthToken(signInReturn.getJwtToken(), signInReturn.getSigningKey());
                        return signInReturn;
                    }
                });

        return new OnSuccessApiCall<>(observable, new OnSuccessListener() {
            @Override
            public void onSuccess() {
                accountManager.onSigningSuccess();
                onAccountContextChanged();
            }
        });
    }

    IApiCall authenticateByOAuth(String accessToken, String deviceId, Agreements agreements, Attributes attributes, String uuid) {
        // Same identifier rule as the Facebook flows: the OAuth access token is used when uuid is
        // null.
        uuid = getProperUuid(uuid == null ? accessToken : uuid);

        Single<SignInBundle> observable = accountWebService
                .authenticateByOAuth(
                        accessToken,
                        accountManager.getApiKey(),
                        uuid,
                        deviceId,
                        agreements,
                        attributes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<SignInBundle, SignInBundle>() {
                    @Override
                    public SignInBundle apply(SignInBundle signInReturn) throws Exception {
                        accountManager.setAuthToken(signInReturn.getJwtToken(), signInReturn.getSigningKey());
                        return signInReturn;
                    }
                });

        return new OnSuccessApiCall<>(observable, new OnSuccessListener() {
            @Override
            public void onSuccess() {
                accountManager.onSigningSuccess();
                onAccountContextChanged();
            }
        });

    }

    /**
     * Asks the account manager which uuid to use for this identifier. If that differs from the
     * current uuid, read back through the static Client facade, the stored token is cleared; if
     * they are equal, the token is kept. The manager must return a non-null uuid, since equals is
     * called on it.
     */
    private String getProperUuid(String newIdentifierString) {
        String uuid = accountManager.onSigningAttempt(newIdentifierString);
        if (!uuid.equals(Client.getUuid())) {
            accountManager.clearToken();
        }
        return uuid;
    }

    void signOut() {
        accountManager.clearToken();
    }

    String getUuid() {
        return accountManager.getUuid();
    }

    void regenerateUuid() {
        // The token is cleared before the new anonymous client is set up; changeApiKey, by
        // contrast, leaves the token in place.
        accountManager.clearToken();
        accountManager.setNewAnonymousClient();
    }

    void changeApiKey(String apiKey) {
        // The new key is stored before a new anonymous client is set up, and the stored token is
        // not touched.
        accountManager.setApiKey(apiKey);
        accountManager.setNewAnonymousClient();
    }

    IApiCall activateAccount(ActivateClient activateClient) {
        Single observable = clientService
                .activateAccount(activateClient)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall registerAccount(RegisterClient client) {
        // Changes the caller's RegisterClient: its uuid is derived from the email through
        // getProperUuid at build time, which may clear the stored token.
        client.setUuid(getProperUuid(client.getEmail()));

        Single observable = clientService.registerAccount(client)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new OnSuccessApiCall<>(observable, new OnSuccessListener() {
            @Override
            public void onSuccess() {
                accountManager.onSigningSuccess();
                onAccountContextChanged();
            }
        });
    }

    IDataApiCall<GetAccountInformation> getAccount() {
        Single<GetAccountInformation> observable = clientService.getAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new OnSuccessDataApiCall<>(observable, new OnSuccessDataListener<GetAccountInformation>() {
            @Override
            public void onSuccess(GetAccountInformation data) {
                // The cache is written only on success, with the object the server returned.
                CacheManager.getInstance().save(data);
            }
        });
    }

    IApiCall updateAccount(UpdateAccountInformation updateAccountInformation) {
        Single observable = clientService.updateAccount(updateAccountInformation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall registerForPush(RegisterForPushRequest registerForPushRequest) {
        // Takes the uuid current at build time, so a registration built after a uuid change
        // targets the new uuid.
        Single observable = clientService.registerForPush(Client.getUuid(), registerForPushRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    void recognizeAnonymous(String email, String customIdentifier, HashMap<String, Object> variables) {
        // Throws NullPointerException when both identifiers are null. Whichever is present is
        // written into the caller's map in place under "email" or "customIdentify", so variables
        // must be non-null. The whole map is then sent as a RecognizeClientEvent.
        if (email == null && customIdentifier == null) {
            throw new NullPointerException("recognizeAnonymous method. Both arguments are null. At least one parameter is needed.");
        }

        if (email != null) {
            variables.put("email", email);
        }
        if (customIdentifier != null) {
            variables.put("customIdentify", customIdentifier);
        }

        Tracker.send(new RecognizeClientEvent(variables));
    }

    IApiCall requestPasswordReset(final PasswordResetRequest passwordResetRequest) {
        Single observable = clientService.requestPasswordReset(passwordResetRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall confirmResetPassword(PasswordResetConfirmation passwordResetConfirmation) {
        Single observable = clientService.confirmResetPassword(passwordResetConfirmation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall changePassword(String oldPassword, String newPassword) {
        // The device id is added here, not by the facade.
        Single observable = clientService.changePassword(
                oldPassword,
                newPassword,
                getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    private String getDeviceId() {
        return DeviceInfoUtils.getDeviceId();
    }

    IApiCall requestPhoneUpdate(String phone) {
        Single observable = clientService.requestPhoneUpdate(
                phone,
                getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall confirmPhoneUpdate(String newPhone, String confirmPhoneToken, Boolean agreement) {
        Single observable = clientService.confirmPhoneUpdate(
                newPhone,
                confirmPhoneToken,
                getDeviceId(),
                agreement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall requestEmailChange(String accessToken, String newEmail, String uuid, String deviceId) {
        // From the facade, accessToken carries the user's password, and uuid has already been
        // defaulted to the stored one when null.
        Single observable = clientService.requestEmailChange(accessToken, newEmail, uuid, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall requestEmailChangeByFacebook(String accessToken, String uuid, String deviceId) {
        Single observable = clientService.requestEmailChangeByFacebook(accessToken, uuid, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall confirmEmailChange(String token, boolean agreement) {
        // The facade's isOAuth flag arrives here as agreement and is passed through unchanged.
        Single observable = clientService.confirmEmailChange(token, agreement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall confirmAccount(String token) {
        Single observable = clientService.confirmAccount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new BasicApiCall<>(observable);
    }

    IApiCall deleteAccount(String password){
        Single observable = clientService
                .deleteAccount(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new OnSuccessApiCall<>(observable, new OnSuccessListener() {
            @Override
            public void onSuccess() {
                // signOut clears the token, and regenerateUuid clears it and sets up a new
                // anonymous client. Push registration and banners are then refreshed for that
                // anonymous context.
                signOut();
                regenerateUuid();
                onAccountContextChanged();
            }
        });
    }

    IApiCall deleteAccountByFacebook(String accessToken, String uuid, String deviceId){
        Single observable = clientService
                .deleteAccountByFacebook(accessToken, uuid, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return new OnSuccessApiCall<>(observable, new OnSuccessListener() {
            @Override
            public void onSuccess() {
                // Same teardown as deleteAccount after a successful Facebook deletion.
                signOut();
                regenerateUuid();
                onAccountContextChanged();
            }
        });
    }

    IDataApiCall<Token> getToken() {
        // refreshIfNeeded emits an account manager once any needed refresh has completed, and the
        // token is read from that emitted instance.
        Single<Token> observable = clientSessionRefresher.refreshIfNeeded()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<IClientAccountManager, Token>() {
                    @Override
                    public Token apply(IClientAccountManager iClientAccountManager) throws Exception {
                        Token token = iClientAccountManager.getToken();
                        // A missing token becomes a NoTokenException error on the returned call
                        // instead of a null result.
                        if (token == null) {
                            throw new NoTokenException();
                        }
                        return token;
                    }
                });

        return new BasicDataApiCall<>(observable);
    }

    boolean isSignedIn(){
        return accountManager.isSignedIn();
    }

    private void onAccountContextChanged(){
        // Runs after every successful sign-in, registration and account deletion. The push
        // listener fires first, then banners are fetched.
        registerForPushListener.onRegisterForPushRequired();
        Injector.fetchBanners();
    }

}
