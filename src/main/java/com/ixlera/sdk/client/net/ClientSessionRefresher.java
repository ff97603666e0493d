/*
 * Makes sure the session holds a usable auth token, then hands back the account manager.
 * refreshIfNeeded reads the manager's state at call time and returns one of three Singles: an
 * anonymous sign-in if the token has expired, a token refresh if shouldRefresh says so, or the
 * manager unchanged. The network call runs on the io scheduler and the token is written on the
 * Android main thread. Emission then moves back to io for whatever is chained after it.
 */
package com.ixlera.sdk.client.net;

import com.ixlera.sdk.client.persistence.ClientAccountManager;
import com.ixlera.sdk.client.persistence.IClientAccountManager;
import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.net.api.model.response.SignInResponse;
import com.ixlera.sdk.core.net.service.account.ClientAccountWebService;
import com.ixlera.sdk.core.net.service.account.IClientAccountService;
import com.ixlera.sdk.core.net.service.account.SignInBundle;
import com.ixlera.sdk.core.utils.DeviceInfoUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ClientSessionRefresher {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ClientSessionRefresher instance;

    private final IClientAccountManager accountManager;
    private final IClientAccountService accountService;

    private ClientSessionRefresher() {
        accountManager = ClientAccountManager.getInstance();
        accountService = ClientAccountWebService.getInstance();
    }

    public static ClientSessionRefresher getInstance() {
        if (instance == null) {
            instance = new ClientSessionRefresher();
        }

        return instance;
    }

    public Single<IClientAccountManager> refreshIfNeeded() {

        // Checked first, so an expired token is always replaced through a new sign-in and
        // shouldRefresh is not consulted.
        if (accountManager.isTokenExpired()) {
            return accountService.signInAnonymous(accountManager.getApiKey(), accountManager.getUuid(), DeviceInfoUtils.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<SignInBundle, SingleSource<? extends IClientAccountManager>>() {
                        @Override
                        public SingleSource<? extends IClientAccountManager> apply(SignInBundle bundle) throws Exception {
                            // Re-checked once the response arrives, so a token stored since the
                            // request started is kept rather than overwritten.
                            if (accountManager.isTokenExpired()) {
                                accountManager.setAuthToken(bundle.getJwtToken(), bundle.getSigningKey());
                            }
                            return Single.just(accountManager);
                        }
                    })
                    .observeOn(Schedulers.io());
        }

        if (accountManager.shouldRefresh()) {
            return accountService.clientTokenRefresh()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<SignInResponse, SingleSource<? extends IClientAccountManager>>() {
                        @Override
                        public SingleSource<? extends IClientAccountManager> apply(SignInResponse response) throws Exception {
                            Token token = accountManager.getToken();
                            // Only the auth token comes from the response; the signing key already
                            // held is carried over, or null when no token is stored.
                            accountManager.setAuthToken(response.getAuthToken(), token == null ? null : token.getSignKey());
                            return Single.just(accountManager);
                        }
                    })
                    .observeOn(Schedulers.io());
        }

        // Nothing needed, so the manager is emitted as it is, still ending on io like the other
        // two branches.
        return Single.just(accountManager)
                .observeOn(Schedulers.io());
    }
}
