package com.ixlera.sdk.client.net.service;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;

import i.b.i_2;

import okhttp3.f0;

/**
 * Account operations for the client. Some take raw fields and build the request body themselves;
 * the others take a ready payload object.
 */
public interface IClientWebService {

    i_2<f0> activateAccount(ActivateClient payload);

    i_2<f0> changePassword(String oldPassword, String password, String deviceId);

    i_2<f0> confirmAccount(String token);

    i_2<f0> confirmEmailChange(String token, boolean isAccepted);

    /**
     * smsAgreement is boxed, so null is allowed through.
     */
    i_2<f0> confirmPhoneUpdate(String phone, String confirmationCode, String deviceId, Boolean smsAgreement);

    i_2<f0> confirmResetPassword(PasswordResetConfirmation payload);

    i_2<f0> deleteAccount(String password);

    i_2<f0> deleteAccountByFacebook(String facebookToken, String uuid, String deviceId);

    i_2<GetAccountInformation> getAccount();

    i_2<f0> registerAccount(RegisterClient payload);

    /**
     * clientUuid goes into the request path; payload is the body.
     */
    i_2<f0> registerForPush(String clientUuid, RegisterForPushRequest payload);

    i_2<f0> requestEmailChange(String newEmail, String password, String uuid, String deviceId);

    i_2<f0> requestEmailChangeByFacebook(String email, String uuid, String deviceId);

    i_2<f0> requestPasswordReset(PasswordResetRequest payload);

    i_2<f0> requestPhoneUpdate(String phone, String deviceId);

    i_2<f0> updateAccount(UpdateAccountInformation updateAccountInformation);

}
