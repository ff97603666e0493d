package com.ixlera.sdk.client.model.client;

import com.google.gson.annotations.SerializedName;

/**
 * Use this class to initialize a confirm phone registration request payload.
 * Payload contains phone number and confirmation code which is used
 * to confirm user phone number.
 */
public class ConfirmPhoneRegistrationPayload {

    /**
     * The field is named phoneNumber, but it is serialized under the JSON key "phone".
     */
    @SerializedName("phone")
    private final String phoneNumber;

    @SerializedName("confirmationCode")
    private final String confirmationCode;

    /**
     * Use this class to initialize a confirm phone registration request payload.
     *
     * @param phoneNumber phone number which client wants to confirm
     * @param confirmationCode confirmation code used to confirm client phone number
     */
    public ConfirmPhoneRegistrationPayload(String phoneNumber, String confirmationCode) {
        this.phoneNumber = phoneNumber;
        this.confirmationCode = confirmationCode;
    }
}
