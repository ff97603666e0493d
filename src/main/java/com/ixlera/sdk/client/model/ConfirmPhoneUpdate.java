/*
 * Immutable request body that carries a phone number, a confirmation code, a device id and an SMS
 * flag, each written by Gson under its annotated key.
 */
package com.ixlera.sdk.client.model;

import com.google.gson.annotations.SerializedName;

public final class ConfirmPhoneUpdate {
    @SerializedName("phone")
    private final String phone;

    @SerializedName("confirmationCode")
    private final String confirmationCode;

    @SerializedName("deviceId")
    private final String deviceId;

    /**
     * Boxed Boolean, unlike the primitive flag in ConfirmEmailChange. A null value here is omitted
     * from Gson output under default settings.
     */
    @SerializedName("smsAgreement")
    private final Boolean smsAgreement;

    public ConfirmPhoneUpdate(String phone, String confirmationCode, String deviceId, Boolean smsAgreement) {
        this.phone = phone;
        this.confirmationCode = confirmationCode;
        this.deviceId = deviceId;
        this.smsAgreement = smsAgreement;
    }
}
