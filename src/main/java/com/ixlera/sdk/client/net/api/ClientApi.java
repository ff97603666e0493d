/*
 * Declares the client account HTTP endpoints as a Retrofit interface. Each method maps to a
 * relative path under the v4 prefix, and any argument is sent as the JSON body. Every call returns
 * a Single that emits the response once: a raw ResponseBody for all but getAccount, whose reply is
 * parsed into GetAccountInformation. Paths fall into two groups, v4/clients/... and
 * v4/my-account/.... ClientWebService wraps each method behind a session refresh step.
 */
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

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface ClientApi {

    /**
     * Activation comes as a request and a confirmation pair; the confirmation carries the token
     * wrapped in ConfirmClient.
     */
    @POST("v4/clients/activation/request")
    Single<ResponseBody> activateAccount(@Body ActivateClient activateClient);

    @POST("v4/my-account/change-password")
    Single<ResponseBody> changePassword(@Body ChangePasswordPayload changePasswordPayload);

    @POST("v4/clients/activation/confirmation")
    Single<ResponseBody> confirmAccount(@Body ConfirmClient confirm);

    @POST("v4/my-account/email-change/confirmation")
    Single<ResponseBody> confirmEmailChange(@Body ConfirmEmailChange confirmEmailChange);

    @POST("v4/my-account/phone-update/confirmation")
    Single<ResponseBody> confirmPhoneUpdate(@Body ConfirmPhoneUpdate confirmPhoneUpdate);

    @POST("v4/clients/password-reset/confirmation")
    Single<ResponseBody> confirmResetPassword(@Body PasswordResetConfirmation passwordResetConfirmation);

    @POST("v4/my-account/delete")
    Single<ResponseBody> deleteAccount(@Body DeleteClientPayload deleteClientPayload);

    @POST("v4/clients/facebook/deleted")
    Single<ResponseBody> deleteAccountByFacebook(@Body DeleteAccountByFacebook deleteAccountByFacebook);

    /**
     * The only GET, so there is no body; the reply is converted into GetAccountInformation instead
     * of being left raw.
     */
    @GET("v4/my-account/personal-information")
    Single<GetAccountInformation> getAccount();

    @POST("v4/clients/registered")
    Single<ResponseBody> registerAccount(@Body RegisterClient registerClient);

    /**
     * {uuid} is replaced by clientUuid, so the URL picks the client and the body carries the
     * device details.
     */
    @POST("v4/clients/by-uuid/{uuid}/linked-devices")
    Single<ResponseBody> registerForPush(@Path("uuid") String clientUuid, @Body RegisterForPushRequest registerForPushRequest);

    @POST("v4/my-account/email-change/request")
    Single<ResponseBody> requestEmailChange(@Body RequestEmailChange requestEmailChange);

    @POST("v4/clients/facebook/email-change/request")
    Single<ResponseBody> requestEmailChangeByFacebook(@Body RequestFacebookEmailChange requestFacebookEmailChange);

    @POST("v4/clients/password-reset/request")
    Single<ResponseBody> requestPasswordReset(@Body PasswordResetRequest passwordResetRequest);

    @POST("v4/my-account/phone-update/request")
    Single<ResponseBody> requestPhoneUpdate(@Body RequestPhoneUpdate requestPhoneUpdate);

    /**
     * Same path as getAccount; only the method, POST here, tells the two apart.
     */
    @POST("v4/my-account/personal-information")
    Single<ResponseBody> updateAccount(@Body UpdateAccountInformation updateAccountInformation);

}
