/*
 * Holds two immutable ids, which Gson writes out under the JSON keys poolUuid and clientUuid.
 */
package com.ixlera.sdk.promotions.model;

import com.google.gson.annotations.SerializedName;

public class AssignVoucherPayload {

    @SerializedName("poolUuid")
    private final String poolUuid;

    @SerializedName("clientUuid")
    private final String clientUuid;

    public AssignVoucherPayload(String poolUuid, String clientUuid) {
        this.poolUuid = poolUuid;
        this.clientUuid = clientUuid;
    }
}
