package com.ixlera.sdk.client.net.api;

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

import i.b.i_2;

import n.z.a;
import n.z.f_2;
import n.z.n_2;
import n.z.r;

import okhttp3.f0;

/**
 * Every path is relative and carries the v4 prefix, so moving to another API version means editing
 * each one.
 */
public interface ClientApi {

    @n_2("v4/clients/activation/request")
    i_2<f0> activateAccount(@a ActivateClient activateClient);

    @n_2("v4/my-account/change-password")
    i_2<f0> changePassword(@a ChangePasswordPayload changePasswordPayload);

    @n_2("v4/clients/activation/confirmation")
    i_2<f0> confirmAccount(@a ConfirmClient confirm);

    @n_2("v4/my-account/email-change/confirmation")
    i_2<f0> confirmEmailChange(@a ConfirmEmailChange confirmEmailChange);

    @n_2("v4/my-account/phone-update/confirmation")
    i_2<f0> confirmPhoneUpdate(@a ConfirmPhoneUpdate confirmPhoneUpdate);

    @n_2("v4/clients/password-reset/confirmation")
    i_2<f0> confirmResetPassword(@a PasswordResetConfirmation passwordResetConfirmation);

    @n_2("v4/my-account/delete")
    i_2<f0> deleteAccount(@a DeleteClientPayload deleteClientPayload);

    /**
     * The Facebook flows sit under clients/, as activation, registration and password reset do,
     * not under my-account/.
     */
    @n_2("v4/clients/facebook/deleted")
    i_2<f0> deleteAccountByFacebook(@a DeleteAccountByFacebook deleteAccountByFacebook);

    /**
     * Shares its path with updateAccount. Only the method annotation tells the read from the
     * write, so neither annotation can be changed on its own.
     */
    @f_2("v4/my-account/personal-information")
    i_2<GetAccountInformation> getAccount();

    @n_2("v4/clients/registered")
    i_2<f0> registerAccount(@a RegisterClient registerClient);

    /**
     * The {uuid} segment and the name on clientUuid's annotation must stay identical, or the path
     * cannot be filled in.
     */
    @n_2("v4/clients/by-uuid/{uuid}/linked-devices")
    i_2<f0> registerForPush(@r("uuid") String clientUuid, @a RegisterForPushRequest registerForPushRequest);

    @n_2("v4/my-account/email-change/request")
    i_2<f0> requestEmailChange(@a RequestEmailChange requestEmailChange);

    @n_2("v4/clients/facebook/email-change/request")
    i_2<f0> requestEmailChangeByFacebook(@a RequestFacebookEmailChange requestFacebookEmailChange);

    @n_2("v4/clients/password-reset/request")
    i_2<f0> requestPasswordReset(@a PasswordResetRequest passwordResetRequest);

    @n_2("v4/my-account/phone-update/request")
    i_2<f0> requestPhoneUpdate(@a RequestPhoneUpdate requestPhoneUpdate);

    @n_2("v4/my-account/personal-information")
    i_2<f0> updateAccount(@a UpdateAccountInformation updateAccountInformation);

}
