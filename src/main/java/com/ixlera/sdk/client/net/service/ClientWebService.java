/*
 * Implements the client account operations as one lazily created service object. Each method
 * forwards to the matching ClientApi call through the inherited api field. Every method first
 * takes the Single from the inherited refresher's refreshIfNeeded() and flatMaps it into the HTTP
 * call. The request is therefore sent only after that Single succeeds, and an error from it ends
 * the chain without calling the endpoint. Methods given separate values build their request object
 * inside the flatMap, while methods given a payload pass it on unchanged. The endpoint is not
 * called until the returned Single is subscribed and the refresh step emits.
 */
package com.ixlera.sdk.client.net.service;

import com.ixlera.sdk.client.model.ChangePasswordPayload;
import com.ixlera.sdk.client.model.ConfirmEmailChange;
import com.ixlera.sdk.client.model.ConfirmPhoneUpdate;
import com.ixlera.sdk.client.model.DeleteAccountByFacebook;
import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.RequestEmailChange;
import com.ixlera.sdk.client.model.RequestFacebookEmailChange;
import com.ixlera.sdk.client.model.RequestPhoneUpdate;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.ConfirmClient;
import com.ixlera.sdk.client.model.client.DeleteClientPayload;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.client.net.api.ClientApi;
import com.ixlera.sdk.client.persistence.IClientAccountManager;
import com.ixlera.sdk.core.config.ServiceConfig;
import com.ixlera.sdk.core.net.service.BaseSessionService;
import com.ixlera.sdk.core.persistence.IAuthAccountManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public class ClientWebService extends BaseSessionService<ClientApi> implements IClientWebService {

    /**
     * Held as the interface type; built on the first getInstance call.
     */
    private static IClientWebService instance;

    private ClientWebService() {
        // Passes the shared ServiceConfig and the ClientApi class up to the base class; the api
        // and refresher fields used below are not declared in this class.
        super(ServiceConfig.getInstance(), ClientApi.class);
    }

    public static IClientWebService getInstance() {
        if (instance == null) {
            instance = new ClientWebService();
        }

        return instance;
    }

    @Override
    public Single<ResponseBody> activateAccount(final ActivateClient payload) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IAuthAccountManager accountManager) throws Exception {
                        return api.activateAccount(payload);
                    }
                });
    }

    @Override
    public Single<ResponseBody> changePassword(final String oldPassword, final String password, final String deviceId) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.changePassword(new ChangePasswordPayload(oldPassword, password, deviceId));
                    }
                });
    }

    @Override
    public Single<ResponseBody> confirmAccount(final String token) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IAuthAccountManager accountManager) throws Exception {
                        return api.confirmAccount(new ConfirmClient(token));
                    }
                });
    }

    @Override
    public Single<ResponseBody> confirmEmailChange(final String token, final boolean isAccepted) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.confirmEmailChange(new ConfirmEmailChange(token, isAccepted));
                    }
                });
    }

    @Override
    public Single<ResponseBody> confirmPhoneUpdate(final String phone, final String confirmationCode, final String deviceId, final Boolean smsAgreement) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.confirmPhoneUpdate(new ConfirmPhoneUpdate(phone, confirmationCode, deviceId, smsAgreement));
                    }
                });
    }

    @Override
    public Single<ResponseBody> confirmResetPassword(final PasswordResetConfirmation payload) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IAuthAccountManager accountManager) throws Exception {
                        return api.confirmResetPassword(payload);
                    }
                });
    }

    @Override
    public Single<ResponseBody> deleteAccount(final String password) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.deleteAccount(new DeleteClientPayload(password));
                    }
                });
    }

    @Override
    public Single<ResponseBody> deleteAccountByFacebook(final String facebookToken, final String uuid, final String deviceId) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.deleteAccountByFacebook(new DeleteAccountByFacebook(facebookToken, uuid, deviceId));
                    }
                });
    }

    @Override
    public Single<GetAccountInformation> getAccount() {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<GetAccountInformation>>() {
                    @Override
                    public SingleSource<GetAccountInformation> apply(IClientAccountManager accountManager) throws Exception {
                        // This is the one method whose result is GetAccountInformation rather than
                        // ResponseBody.
                        return api.getAccount();
                    }
                });
    }

    @Override
    public Single<ResponseBody> registerAccount(final RegisterClient payload) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IAuthAccountManager accountManager) throws Exception {
                        return api.registerAccount(payload);
                    }
                });
    }

    @Override
    public Single<ResponseBody> registerForPush(final String clientUuid, final RegisterForPushRequest payload) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IAuthAccountManager accountManager) throws Exception {
                        return api.registerForPush(clientUuid, payload);
                    }
                });
    }

    @Override
    public Single<ResponseBody> requestEmailChange(final String newEmail, final String password, final String uuid, final String deviceId) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.requestEmailChange(new RequestEmailChange(newEmail, password, uuid, deviceId));
                    }
                });
    }

    @Override
    public Single<ResponseBody> requestEmailChangeByFacebook(final String email, final String uuid, final String deviceId) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.requestEmailChangeByFacebook(new RequestFacebookEmailChange(email, uuid, deviceId));
                    }
                });
    }

    @Override
    public Single<ResponseBody> requestPasswordReset(final PasswordResetRequest payload) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IAuthAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IAuthAccountManager accountManager) throws Exception {
                        return api.requestPasswordReset(payload);
                    }
                });
    }

    @Override
    public Single<ResponseBody> requestPhoneUpdate(final String phone, final String deviceId) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.requestPhoneUpdate(new RequestPhoneUpdate(phone, deviceId));
                    }
                });
    }

    @Override
    public Single<ResponseBody> updateAccount(final UpdateAccountInformation updateAccountInformation) {
        return refresher.refreshIfNeeded()
                .flatMap(new Function<IClientAccountManager, SingleSource<ResponseBody>>() {
                    @Override
                    public SingleSource<ResponseBody> apply(IClientAccountManager accountManager) throws Exception {
                        return api.updateAccount(updateAccountInformation);
                    }
                });
    }

}
