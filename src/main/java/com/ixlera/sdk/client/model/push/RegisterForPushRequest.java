/*
 * Immutable request body describing a device that registers for push messages. It holds the device
 * and registration ids, a type, hardware and OS details, screen size and a push consent flag. The
 * single constructor fixes every value, and Gson serializes each field under its annotated name.
 * ClientApi.registerForPush sends it with the client uuid in the URL path.
 */
package com.ixlera.sdk.client.model.push;

import com.google.gson.annotations.SerializedName;

public class RegisterForPushRequest {

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("registrationId")
    private final String registrationId;

    @SerializedName("type")
    private final String type;

    @SerializedName("manufacturer")
    private final String manufacturer;

    @SerializedName("model")
    private final String model;

    @SerializedName("osVersion")
    private final String osVersion;

    @SerializedName("product")
    private final String product;

    /**
     * The screen dimensions are primitives, so they are always written as JSON numbers and never
     * left out.
     */
    @SerializedName("screenWidth")
    private final int screenWidth;

    @SerializedName("screenHeight")
    private final int screenHeight;

    /**
     * Also primitive, so the JSON always carries true or false here.
     */
    @SerializedName("mobilePushAgreement")
    private final boolean mobilePushAgreement;

    /**
     * Arguments are taken in field order and stored unchecked, nulls included; seven Strings come
     * in a row, so swapped arguments still compile.
     */
    public RegisterForPushRequest(String deviceId, String registrationId, String type, String manufacturer, String model, String osVersion, String product,
                                  int screenWidth, int screenHeight, boolean mobilePushAgreement) {
        this.deviceId = deviceId;
        this.registrationId = registrationId;
        this.type = type;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.product = product;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.mobilePushAgreement = mobilePushAgreement;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProduct() {
        return product;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getType() {
        return type;
    }
}
