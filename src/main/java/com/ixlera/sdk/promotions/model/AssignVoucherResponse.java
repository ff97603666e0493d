/*
 * Gson maps the JSON "data" object into AssignVoucherData and the "message" text into a string,
 * and each is read through a getter.
 */
package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

public class AssignVoucherResponse {

    @SerializedName(value = "data")
    private AssignVoucherData data;

    @SerializedName(value = "message")
    private String message;

    public AssignVoucherData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
