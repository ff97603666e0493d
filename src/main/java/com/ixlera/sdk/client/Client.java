/*
 * Exposes the client account API as static methods that forward to one ClientSDK instance created
 * by init. init must run exactly once before any other call; until then the null field makes every
 * other method throw NullPointerException. Calls that need device context add the device id from
 * DeviceInfoUtils, and several replace a null uuid with the stored one before delegating. Most
 * methods return the IApiCall or IDataApiCall that ClientSDK builds, without running it here.
 * regenerateUuid and recognizeAnonymous check isSignedIn first and act only for a client that is
 * not signed in.
 */
package com.ixlera.sdk.client;

import android.annotation.SuppressLint;
import android.graphics.Point;

import com.ixlera.sdk.client.model.GetAccountInformation;
import com.ixlera.sdk.client.model.UpdateAccountInformation;
import com.ixlera.sdk.client.model.client.ActivateClient;
import com.ixlera.sdk.client.model.client.Agreements;
import com.ixlera.sdk.client.model.client.Attributes;
import com.ixlera.sdk.client.model.client.RegisterClient;
import com.ixlera.sdk.client.model.password.PasswordResetConfirmation;
import com.ixlera.sdk.client.model.password.PasswordResetRequest;
import com.ixlera.sdk.client.model.push.RegisterForPushRequest;
import com.ixlera.sdk.core.listeners.OnRegisterForPushListener;
import com.ixlera.sdk.core.model.Token;
import com.ixlera.sdk.core.net.IApiCall;
import com.ixlera.sdk.core.net.IDataApiCall;
import com.ixlera.sdk.core.utils.DeviceInfoUtils;

import java.util.HashMap;

public abstract class Client {

    /**
     * Set once by init and read by every static method; it stays null until init runs.
     */
    private static ClientSDK clientSDK;

    public static IApiCall signIn(String login, String password) {
        return clientSDK.signIn(login, password, getDeviceId());
    }

    public static IApiCall authenticateByFacebook(String facebookToken, Agreements agreements, Attributes attributes, String uuid) {
        return clientSDK.authenticateByFacebook(facebookToken, getDeviceId(), agreements, attributes, uuid);
    }

    public static IApiCall authenticateByFacebookRegistered(String token, String uuid) {
        return clientSDK.authenticateByFacebookRegistered(token, getDeviceId(), uuid);
    }

    public static IApiCall authenticateByOAuth(String token, Agreements agreements, Attributes attributes, String uuid) {
        return clientSDK.authenticateByOAuth(token, getDeviceId(), agreements, attributes, uuid);
    }

    public static void signOut() {
        clientSDK.signOut();
    }

    public static String getUuid() {
        return clientSDK.getUuid();
    }

    /**
     * Returns true only when a new uuid was generated. A signed-in client keeps its uuid and gets
     * false: for example, after a successful signIn this returns false and changes nothing.
     */
    public static boolean regenerateUuid() {
        boolean isClientSignedIn = isSignedIn();
        if (!isClientSignedIn) {
            clientSDK.regenerateUuid();
        }
        return !isClientSignedIn;
    }

    private static String getDeviceId() {
        return DeviceInfoUtils.getDeviceId();
    }

    /**
     * Builds the push payload from the current device in this order: device id, the given token,
     * the fixed platform string "android", manufacturer, model, OS version, a null field, screen
     * width and height taken from the Point, and the notification flag.
     */
    @SuppressLint("HardwareIds")
    private static RegisterForPushRequest getPushRequest(String token, boolean notificationsAllowed) {
        Point screenSize = DeviceInfoUtils.getScreenSize();
        return new RegisterForPushRequest(
                DeviceInfoUtils.getDeviceId(),
                token,
                "android",
                DeviceInfoUtils.DeviceInfo.MANUFACTURER,
                DeviceInfoUtils.DeviceInfo.MODEL,
                DeviceInfoUtils.DeviceInfo.OS_VERSION,
                null,
                screenSize.x,
                screenSize.y,
                notificationsAllowed);
    }

    public static IApiCall deleteAccount(String password) {
        return clientSDK.deleteAccount(password);
    }

    public static IApiCall deleteAccountByFacebook(String facebookToken, String uuid) {
        // A null uuid is replaced by the stored one through getUuid(String) before the request is
        // built.
        return clientSDK.deleteAccountByFacebook(facebookToken, getUuid(uuid), getDeviceId());
    }

    public static void changeApiKey(String apiKey) {
        clientSDK.changeApiKey(apiKey);
    }

    public static IApiCall activateAccount(String activationKey) {
        return clientSDK.activateAccount(new ActivateClient(activationKey));
    }

    public static IApiCall registerAccount(RegisterClient client) {
        return clientSDK.registerAccount(client);
    }

    public static IDataApiCall<GetAccountInformation> getAccount() {
        return clientSDK.getAccount();
    }

    public static IApiCall updateAccount(UpdateAccountInformation updateAccountInformation) {
        return clientSDK.updateAccount(updateAccountInformation);
    }

    /**
     * Registers with the notifications-allowed flag set to true.
     */
    public static IApiCall registerForPush(String registrationToken){
        return registerForPush(registrationToken, true);
    }
    public static IApiCall registerForPush(String registrationToken, boolean notificationsAllowed){
        return clientSDK.registerForPush(getPushRequest(registrationToken, notificationsAllowed));
    }

    public static IApiCall requestPasswordReset(PasswordResetRequest passwordResetRequest) {
        return clientSDK.requestPasswordReset(passwordResetRequest);
    }

    public static IApiCall confirmPasswordReset(PasswordResetConfirmation passwordResetConfirmation) {
        return clientSDK.confirmResetPassword(passwordResetConfirmation);
    }

    public static IApiCall changePassword(String oldPassword, String newPassword) {
        return clientSDK.changePassword(oldPassword, newPassword);
    }

    public static IApiCall requestPhoneUpdate(String phone) {
        return clientSDK.requestPhoneUpdate(phone);
    }

    public static IApiCall confirmPhoneUpdate(String newPhone, String confirmPhoneToken, Boolean agreement) {
        return clientSDK.confirmPhoneUpdate(newPhone, confirmPhoneToken, agreement);
    }

    public static IApiCall requestEmailChange(String password, String email, String uuid) {
        return clientSDK.requestEmailChange(password, email, getUuid(uuid), getDeviceId());
    }

    public static IApiCall requestEmailChangeByFacebook(String facebookToken, String uuid) {
        return clientSDK.requestEmailChangeByFacebook(facebookToken, getUuid(uuid), getDeviceId());
    }

    public static IApiCall confirmEmailChange(String token, boolean isOAuth){
        return clientSDK.confirmEmailChange(token, isOAuth);
    }

    public static IApiCall confirmAccount(String activationKey){
        return clientSDK.confirmAccount(activationKey);
    }

    public static IDataApiCall<Token> getToken() {
        return clientSDK.getToken();
    }

    /**
     * Does nothing for a signed-in client. Otherwise ClientSDK needs email or customIdentifier to
     * be non-null and writes them into the given map.
     */
    public static void recognizeAnonymous(String email, String customIdentifier, HashMap<String, Object> variables) {
        if (!isSignedIn()) {
            clientSDK.recognizeAnonymous(email, customIdentifier, variables);
        }
    }

    public static boolean isSignedIn() {
        return clientSDK.isSignedIn();
    }

    /**
     * A second call throws ExceptionInInitializerError and keeps the first instance. The listener
     * is fired later, after successful sign-ins, registrations and account deletions.
     */
    public static void init(OnRegisterForPushListener onRegisterForPushListener) {
        if (clientSDK != null) {
            throw new ExceptionInInitializerError("Init method can be called only once");
        }
        clientSDK = new ClientSDK(onRegisterForPushListener);
    }

    /**
     * Falls back to the stored uuid only when the argument is null; any other value is used as
     * given.
     */
    private static String getUuid(String uuid) {
        return uuid == null ? getUuid() : uuid;
    }

}
