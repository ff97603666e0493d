/*
 * Lists the client account operations a caller can request, each returning a Single that emits the
 * server's reply once. Only getAccount yields a parsed object; the rest yield a raw ResponseBody.
 * Some methods take ready-made payload objects, and others take separate values from which the
 * implementation builds the request.
 */
package com.ixlera.sdk.client.net.service;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public interface IClientWebService {

    Single<ResponseBody> activateAccount(ActivateClient payload);

    Single<ResponseBody> changePassword(String oldPassword, String password, String deviceId);

    Single<ResponseBody> confirmAccount(String token);

    /**
     * isAccepted is a primitive boolean, so it cannot be null, unlike smsAgreement below.
     */
    Single<ResponseBody> confirmEmailChange(String token, boolean isAccepted);

    /**
     * smsAgreement is a boxed Boolean, so callers may pass null.
     */
    Single<ResponseBody> confirmPhoneUpdate(String phone, String confirmationCode, String deviceId, Boolean smsAgreement);

    Single<ResponseBody> confirmResetPassword(PasswordResetConfirmation payload);

    Single<ResponseBody> deleteAccount(String password);

    Single<ResponseBody> deleteAccountByFacebook(String facebookToken, String uuid, String deviceId);

    Single<GetAccountInformation> getAccount();

    Single<ResponseBody> registerAccount(RegisterClient payload);

    /**
     * clientUuid names the target client separately from the payload.
     */
    Single<ResponseBody> registerForPush(String clientUuid, RegisterForPushRequest payload);

    Single<ResponseBody> requestEmailChange(String newEmail, String password, String uuid, String deviceId);

    Single<ResponseBody> requestEmailChangeByFacebook(String email, String uuid, String deviceId);

    Single<ResponseBody> requestPasswordReset(PasswordResetRequest payload);

    Single<ResponseBody> requestPhoneUpdate(String phone, String deviceId);

    Single<ResponseBody> updateAccount(UpdateAccountInformation updateAccountInformation);

}
